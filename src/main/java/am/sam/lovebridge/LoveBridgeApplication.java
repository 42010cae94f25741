/*
 * Initialises Parse with its local datastore when the process starts, then seeds the Sugar tables
 * of BBS and Gender rows from string-array resources. The BBS rows are written only once, guarded
 * by a shared-preferences flag. The Gender rows are rebuilt whenever their stored count differs
 * from the length of the gender array.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.model.BBS;
import am.i.sam.lovebridge.model.Gender;

import android.content.SharedPreferences;

import com.orm.SugarApp;
import com.parse.Parse;

public class LoveBridgeApplication extends SugarApp {

	@Override
	public void onCreate() {
		super.onCreate();
		// Parse requires the local datastore to be enabled before initialize is called.
		Parse.enableLocalDatastore(this);
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
		SharedPreferences prefs = getSharedPreferences("lovebridge", MODE_PRIVATE);
		if (!prefs.getBoolean("HasLaunchedOnce", false)) {
			String[] bbses = getResources().getStringArray(R.array.bbs);
			String[] bbsChineseNames = getResources().getStringArray(R.array.bbs_name);
			String[] bbsSchools = getResources().getStringArray(R.array.bbs_school);
			// The three BBS arrays are read by the same index, so bbs_name and bbs_school need at
			// least as many entries as bbs. The index i is stored as the fourth constructor
			// argument.
			for (int i = 0; i < bbses.length; i++) {
				new BBS(bbses[i], bbsChineseNames[i], bbsSchools[i], i).save();
			}

			String[] genders = getResources().getStringArray(R.array.gender);
			String[] genderNames = getResources().getStringArray(R.array.gender_name);
			for (int i = 0; i < genders.length; i++) {
				new Gender(genders[i], genderNames[i]).save();
			}

			// commit writes the flag synchronously, so a restart right after seeding does not
			// insert the BBS rows twice.
			prefs.edit().putBoolean("HasLaunchedOnce", true).commit();
		}

		String[] genders = getResources().getStringArray(R.array.gender);
		// Only the row count is compared. For example, with 3 genders in resources and 2 rows
		// stored, all rows are deleted and 3 are inserted, while a renamed entry with the same
		// count is left as stored.
		if (genders.length != Gender.listAll(Gender.class).size()) {
			Gender.deleteAll(Gender.class);
			String[] genderNames = getResources().getStringArray(R.array.gender_name);
			for (int i = 0; i < genders.length; i++) {
				new Gender(genders[i], genderNames[i]).save();
			}

		}
	}
}
