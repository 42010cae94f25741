/*
 * Pages through locally saved images, starting at the "position" extra. Menu actions work on the
 * page in view: open the post the image came from, copy the image to the system gallery, or delete
 * it. The adapter owns the image list, and each action looks up the current image by the pager's
 * position.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.adapter.SavedImagePagerAdapter;
import am.i.sam.lovebridge.model.SavedImage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.parse.ParseObject;
import com.parse.ParseQuery;

public class SavedImageViewActivity extends ActionBarActivity {

	private SavedImagePagerAdapter adapter;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_image_view);
		pager = (ViewPager) findViewById(R.id.saved_image_pager);
		// The intent must carry extras, because getExtras is used without a null check.
		int position = getIntent().getExtras().getInt("position");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		adapter = new SavedImagePagerAdapter(this);
		pager.setAdapter(adapter);
		pager.setCurrentItem(position);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_saved_image_view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		int position = pager.getCurrentItem();
		// The image is looked up before the switch, for every menu item including ones handled by
		// the default case.
		SavedImage si = adapter.getImage(position);
		switch (id) {
			case R.id.action_view_post:
				String postId = si.postid;
				ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Post");
				// The status constraint applies together with the object-id lookup.
				// SavedImageLoadCallback receives the prepared detail intent.
				query.whereEqualTo("status", 1);
				Intent i = new Intent(SavedImageViewActivity.this, PostDetailActivity.class);
				query.getInBackground(postId, new SavedImageLoadCallback(this, i));
				return true;
			case R.id.action_save_image:
				Bitmap b = AppUtils.loadBitmap(si.path);
				// Save to phone album
				String result = MediaStore.Images.Media.insertImage(getContentResolver(), b, "tmp", "asfd");
				if (result != null)
					Toast.makeText(getApplicationContext(), "已保存到系统相册", Toast.LENGTH_SHORT).show();
				return true;
			case R.id.action_delete:
				// For example, with 3 images, deleting index 2 leaves 2 and moves to index 1.
				// Deleting index 0 stays at 0, which now shows the next image. Deleting the last
				// image closes the screen.
				int nextPosition = position;
				adapter.deleteImage(position);
				int count = adapter.getCount();
				if (count == 0) {
					finish();
				} else {
					if (nextPosition >= count) {
						nextPosition = count - 1;
					}
					pager.setCurrentItem(nextPosition);
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}

	}
}
