/*
 * After a successful sign-up, copies each locally stored saved post into a SavedPost object owned
 * by the new current user, then opens the main screen with position 4 selected. A failed sign-up
 * only shows an error toast.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.model.SavedPost;

import android.content.Intent;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

import java.util.List;

class RegisterSignUpCallback implements SignUpCallback {
    final RegisterClickListener listener;

    RegisterSignUpCallback(RegisterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            // Upload the locally saved posts to the new account
            List<SavedPost> posts = SavedPost.listAll(SavedPost.class);
            for (int i = 0; i < posts.size(); i++) {
                SavedPost post = posts.get(i);
                ParseObject newPost = new ParseObject("SavedPost");
                // After sign-up the new account is the current user, so each copy is tied to it.
                newPost.put("user", ParseUser.getCurrentUser());
                newPost.put("postId", post.postid);
                newPost.put("title", post.title);
                // Each save runs in the background without a callback, so the main screen opens
                // without waiting and a failed copy is not reported.
                newPost.saveInBackground();
            }

            Intent intent = new Intent(listener.activity.getApplicationContext(),
                    MainActivity.class);
            intent.putExtra("selectedPosition", 4);
            listener.activity.startActivity(intent);
        } else {
            Toast.makeText(listener.activity.getApplicationContext(), R.string.register_error,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
