/*
 * Shows the signed-in user's account page and lets the user replace their avatar. onCreateView
 * reads the current ParseUser, shows the stored image or a bundled default, and fills in the name,
 * creation date and email. It also wires the avatar, email, password and logout listeners. A
 * picked photo comes back through onActivityResult, which processes the bitmap, shows it at once
 * and hands it to an upload path.
 */
package am.sam.lovebridge;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseFile;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AccountFragment extends Fragment {

	ImageView accountIcon;
	ParseUser user;
    /**
     * Request codes matched in onActivityResult: 0 marks a camera result, 1 a gallery result.
     */
    final int requestCamera = 0;
	final int requestGallery = 1;
    private View rootView;

    /**
     * Processes the bitmap, shows it, encodes it as full-quality PNG bytes and saves them as a
     * ParseFile in the background, and AvatarSaveCallback receives the file when the save
     * completes; a null bitmap does nothing.
     */
    private void uploadAvatar(Bitmap bitmap) {
        if(bitmap != null){
            bitmap = BitmapUtils.processBitmap(bitmap,0);
        	accountIcon.setImageBitmap(bitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] avatar = baos.toByteArray();
        	final ParseFile file = new ParseFile("tmp.jpg", avatar);
        	file.saveInBackground(new AvatarSaveCallback(this,file));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only RESULT_OK is handled, so a cancelled pick falls through and leaves the avatar
    	// unchanged; the camera result is read as a bitmap from the "data" extra.
    	if(requestCode == requestCamera && resultCode == Activity.RESULT_OK){
    		Bundle extras = data.getExtras();
            Bitmap bmp = (Bitmap) extras.get("data");
            uploadAvatar(bmp);
    	}
    	else if(requestCode == requestGallery && resultCode == Activity.RESULT_OK){
            Uri selectedImage = data.getData();
            // Resolves the content URI to a file path through the DATA column; the path can come
            // back null, which the branch below handles.
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor c = getActivity().getContentResolver().query(selectedImage, projection, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(projection[0]);
            String picturePath = c.getString(columnIndex);
            c.close();

            Bitmap thumbnail;
            if (picturePath != null) {
                thumbnail = BitmapFactory.decodeFile(picturePath);
            } else {
                // A provider with no file path, such as a cloud or document one, still serves the
                // picture's bytes.
                try {
                    InputStream in = getActivity().getContentResolver().openInputStream(selectedImage);
                    thumbnail = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    return;
                }
            }
            // Scales to exactly 300x300 without filtering and without keeping the aspect ratio, so
            // a 1200x800 photo is squeezed to a third of its width and three eighths of its
            // height.
            thumbnail = Bitmap.createScaledBitmap(thumbnail, 300, 300, false);
            thumbnail = BitmapUtils.processBitmap(thumbnail,0);
        	accountIcon.setImageBitmap(thumbnail);
			// The gallery upload runs on its own thread through ImageUploadTask, whereas the
			// camera path calls uploadAvatar directly.
			Thread uploadThread = new Thread(new ImageUploadTask(this, thumbnail));
			uploadThread.start();
    	}
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account,container, false);
        
        accountIcon = (ImageView)rootView.findViewById(R.id.account_icon);

		// The user is dereferenced without a null check, so this fragment must only be shown after
		// a login.
		user = ParseUser.getCurrentUser();
		
        // When no image is stored the bundled drawable is shown; otherwise the bytes load in the
        // background and AvatarLoadCallback receives this fragment.
        ParseFile pf = user.getParseFile("image");
        if(pf == null){
    		Bitmap icon = BitmapFactory.decodeResource(this.getResources(),R.drawable.rihno);
    		accountIcon.setImageBitmap(icon);
        }
        else {
	        pf.getDataInBackground(new AvatarLoadCallback(this));
        }
        
        
        TextView accountUsername = (TextView) rootView.findViewById(R.id.account_username);
        TextView accountTime = (TextView) rootView.findViewById(R.id.account_time);
        TextView accountEmail = (TextView) rootView.findViewById(R.id.account_email);
        TextView accountPassword = (TextView) rootView.findViewById(R.id.change_password);
        
        accountUsername.setText(user.getString("username"));
        accountTime.setText("创建于: "+AppUtils.formatDate(user.getCreatedAt()));
        accountEmail.setText(user.getString("email"));

        Button logout = (Button)rootView.findViewById(R.id.logout);
        logout.setOnClickListener(new ProfileLogoutClickListener(this));
        
        accountIcon.setOnClickListener(new ChangeIconClickListener(this));
        accountEmail.setOnClickListener(new ChangeEmailClickListener(this));
        accountPassword.setOnClickListener(new ChangePasswordClickListener(this));
        
        return rootView;
    }
    
    @Override
    public void onResume() {
    	TextView accountEmail = (TextView) rootView.findViewById(R.id.account_email);
        
    	ParseUser user = ParseUser.getCurrentUser();
    	
        String email = user.getString("email");
        // The email is rebuilt on every resume rather than once in onCreateView, so a verification
        // done elsewhere shows on return; the marker's text and colour follow emailVerified.
        if(user.getBoolean("emailVerified")) {
        	accountEmail.setText(Html.fromHtml(email + "(<font color=#01c4b6>已验证</font>)"));
        }
        else {
        	accountEmail.setText(Html.fromHtml(email + "(<font color=#FF0000>未验证</font>)"));
        }
        super.onResume();
    }

}
