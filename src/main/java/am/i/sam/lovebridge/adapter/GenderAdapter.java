/*
 * Lists the locally stored Gender settings, each row with its name and an on/off Switch. The list
 * is read once in the constructor; toggles go through GenderSwitchClickListener, which finds the
 * Gender by the index stored in the switch tag.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.model.Gender;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

public class GenderAdapter extends BaseAdapter {

    private Activity activity;
    private List<Gender> genders;

    public GenderAdapter(Activity activity) {
        this.activity = activity;
        genders = Gender.listAll(Gender.class);
    }

    @Override
    public int getCount() {
        return genders.size();
    }

    @Override
    public Object getItem(int index) {
        return genders.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.gender_item, null);
        }

        Gender gender = (Gender)getItem(index);
        TextView genderTitle = (TextView)convertView.findViewById(R.id.genderTitle);
        genderTitle.setText(gender.name);

        Switch genderSwitch = (Switch)convertView.findViewById(R.id.genderSwitch);
        // setChecked does not fire the click listener, so binding a row writes nothing back into
        // the Gender.
        genderSwitch.setChecked(gender.open);
        // The tag is reset on every bind because recycled views move between rows.
        genderSwitch.setTag(new Integer(index));
        genderSwitch.setOnClickListener(new GenderSwitchClickListener(this, genderSwitch));

        return convertView;
    }

}
