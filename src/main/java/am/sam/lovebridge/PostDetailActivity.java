/*
 * Shows one post taken from DataManager: its title, author, date, content, image grid and
 * comments, plus save and like buttons, a comment input, a load-more link and an abuse link. Each
 * opening increments the post's click counter and calls the updateScore cloud function with action
 * 1. Without a logged-in user, save state lives in the local SavedPost table; with one, it lives
 * in the Parse SavedPost class. Like state is read from the local LikedPost table. The listeners
 * and callbacks all receive this activity and use its package-private fields.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.adapter.CommentAdapter;
import am.i.sam.lovebridge.adapter.ParentImageAdapter;
import am.i.sam.lovebridge.model.LikedPost;
import am.i.sam.lovebridge.model.SavedPost;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PostDetailActivity extends ActionBarActivity {

	/**
	 * Taken from DataManager in onCreate before any other code reads it.
	 */
	ParseObject post;
	private ParentImageAdapter imageAdapter;
	CommentAdapter commentAdapter;
	private GridView imageGrid;
	private ListView commentListView;
	EditText commentInput;
	Button saveButton;
	Button likeButton;
	String postId;
	ParseUser currentUser;
	/**
	 * Start from the post's save and like values. toggleSave changes saveCount by one per toggle,
	 * without waiting for the server.
	 */
	int saveCount;
	int likeCount;
	final Context context = this;

	/**
	 * Sets the icons and counts of the save and like buttons. Without a user, the heart icon
	 * depends directly on whether a local SavedPost exists for the post id. With a user, a
	 * background query for a SavedPost matching user and postId is passed to LikeIconCallback, so
	 * the icon is set later.
	 */
	private void refreshButtons() {
		if (currentUser == null) {
			Drawable topDrawable;
			SavedPost savedPost = SavedPost.findById(post.getObjectId());
			if (savedPost == null) {
				topDrawable = getResources().getDrawable(R.drawable.heart);
			} else {
				topDrawable = getResources().getDrawable(R.drawable.redheart);
			}
			saveButton.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
		} else {

			ParseQuery<ParseObject> query = ParseQuery.getQuery("SavedPost");
			query.whereEqualTo("user", currentUser);
			query.whereEqualTo("postId", post.getObjectId());
			query.getFirstInBackground(new LikeIconCallback(this));
		}
		// The label uses the post's own "save" value rather than saveCount. For example, a value
		// of 4 ends the label with "(4)".
		saveButton.setText("收藏(" + post.getInt("save") + ")");
		Drawable likeDrawable;
		LikedPost likedPost = LikedPost.findById(post.getObjectId());
		if (likedPost == null) {
			likeDrawable = getResources().getDrawable(R.drawable.thumbup_grey);
		} else {
			likeDrawable = getResources().getDrawable(R.drawable.thumbup);
		}
		likeButton.setText("赞(" + post.getInt("like") + ")");
		likeButton.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null);
	}

	/**
	 * For an anonymous user, flips the local state. If no SavedPost exists, it creates one, sends
	 * score action 3 and adds one to "save". Otherwise it deletes the row, sends action 5 and
	 * subtracts one. For a logged-in user it only runs a query and leaves the flip to
	 * SaveToggleCallback.
	 */
	final void toggleSave(Button saveButton) {
		// Toggle the saved state of the post
		if (currentUser == null) {
			Drawable topDrawable;
			SavedPost savedPost = SavedPost.findById(post.getObjectId());

			if (savedPost == null) {
				topDrawable = getResources().getDrawable(R.drawable.redheart);
				savedPost = new SavedPost(post.getObjectId(), post.getString("title"));
				savedPost.save();
				// Update score
				Map<String, Object> score = new HashMap<String, Object>();
				score.put("action", 3);
				score.put("postId", postId);
				ParseCloud.callFunctionInBackground("updateScore", score);
				Toast saveToast = Toast.makeText(getApplicationContext(), R.string.post_save_success,
						Toast.LENGTH_SHORT);
				saveToast.show();

				// increment is sent as an atomic counter operation by the background save, so
				// concurrent saves from other clients add up.
				post.increment("save");
				post.saveInBackground();
				// For example, saveCount goes from 4 to 5 and the label shows "(5)" at once.
				saveCount++;
				saveButton.setText("收藏(" + saveCount + ")");

			} else {
				topDrawable = getResources().getDrawable(R.drawable.heart);
				savedPost.delete();
				// Update score
				Map<String, Object> score = new HashMap<String, Object>();
				score.put("action", 5);
				score.put("postId", postId);
				ParseCloud.callFunctionInBackground("updateScore", score);
				// Passing -1 turns the increment into a decrement.
				post.increment("save", -1);
				post.saveInBackground();
				Toast unsaveToast = Toast.makeText(getApplicationContext(), R.string.post_unsave_success,
						Toast.LENGTH_SHORT);
				unsaveToast.show();
				saveCount--;
				saveButton.setText("收藏(" + saveCount + ")");
			}
			// The label above is set on the button passed in, while the icon is set on the
			// saveButton field.
			this.saveButton.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
		} else {
			// Check whether the user has saved the post
			ParseQuery<ParseObject> query = ParseQuery.getQuery("SavedPost");
			query.whereEqualTo("user", currentUser);
			query.whereEqualTo("postId", postId);
			// The query matches on postId, the same object id used as the local key.
			query.getFirstInBackground(new SaveToggleCallback(this));
		}
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_detail);
		// The post must already be stored in DataManager before launch, because no intent extras
		// are read.
		post = DataManager.getInstance().getPost();
		postId = post.getObjectId();
		// Every opening counts as one click, saved in the background.
		post.increment("click");
		post.saveInBackground();
		saveCount = post.getInt("save");
		likeCount = post.getInt("like");
		// Read once, so a login or logout while this screen is open does not change which save
		// path is used.
		currentUser = ParseUser.getCurrentUser();

		// Update score
		Map<String, Object> score = new HashMap<String, Object>();
		score.put("action", 1);
		score.put("postId", postId);
		ParseCloud.callFunctionInBackground("updateScore", score);

		// The title stays the app name unless the post has a bbs. In that case the matching BBS
		// record is fetched and handed to PostTitleCallback.
		String bbs = post.getString("bbs");
		setTitle(R.string.app_name);
		if (bbs != null) {
			ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("BBS");
			query.whereEqualTo("bbs", bbs);
			query.getFirstInBackground(new PostTitleCallback(this));
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_post_detail);
		imageAdapter = new ParentImageAdapter(this, post);
		imageGrid = (GridView) findViewById(R.id.gridView);
		imageGrid.setAdapter(imageAdapter);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(post.getString("title"));
		String dateString = AppUtils.formatDate(post.getDate("date"));
		TextView dateView = (TextView) findViewById(R.id.date);
		// Shown as author@date, using AppUtils to format the date.
		dateView.setText(post.getString("author") + "@" + dateString);
		String content = post.getString("content");
		TextView contentView = (TextView) findViewById(R.id.content);
		contentView.setText(content);
		commentListView = (ListView) findViewById(R.id.commentList);
		commentAdapter = new CommentAdapter(this, commentListView, post);

		commentListView.setAdapter(commentAdapter);
		commentListView.setOnItemClickListener(new CommentItemClickListener(this));

		saveButton = (Button) findViewById(R.id.saveButton);
		likeButton = (Button) findViewById(R.id.likeButton);
		// Must run after both buttons are found, since it sets their text and icons.
		refreshButtons();
		saveButton.setOnClickListener(new PostDetailClickListener(this));
		likeButton.setOnClickListener(new LikeToggleListener(this));

		commentInput = (EditText) findViewById(R.id.editComment);
		commentInput.setOnEditorActionListener(new CommentEditorActionListener(this));
		commentInput.setOnFocusChangeListener(new CommentFocusListener(this));

		//Set load more comment
		TextView loadMoreText = (TextView) findViewById(R.id.load_more_comment);
		loadMoreText.setOnClickListener(new LoadMoreClickListener(this));
		//Abuse report
		TextView abuseText = (TextView) findViewById(R.id.abuse);
		abuseText.setOnClickListener(new AbuseReportClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_post_detail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				// Goes to the parent activity declared for this one.
				android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
				return true;
			case R.id.action_link:
				Intent i = new Intent(this, WebViewActivity.class);
				// Opens the post's url in WebViewActivity, passing the current title, which
				// PostTitleCallback may already have changed.
				i.putExtra("url", post.getString("url"));
				i.putExtra("title", getTitle());
				startActivity(i);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
