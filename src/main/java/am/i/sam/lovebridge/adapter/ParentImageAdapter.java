/*
 * Feeds a grid with the images that belong to one post. The constructor starts a background query
 * for Image rows whose parent is that post, and the grid stays empty until ImageQueryCallback
 * swaps in the results. Tapping an image opens the full-screen viewer through ImageClickListener.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.UI.SquareParseImage;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class ParentImageAdapter extends BaseAdapter {
    Activity activity;
    ParseObject parent;
    List<ParseObject> items;

    public ParentImageAdapter(Activity activity, ParseObject parent) {
        this.activity = activity;
        this.parent = parent;
        // Starts empty so getCount returns 0 before the query answers.
        items = new ArrayList<ParseObject>();

        ParseQuery<ParseObject> query = ParseQuery.getQuery("Image");
        query.whereEqualTo("parent", parent);
        query.findInBackground(new ImageQueryCallback(this));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Inside getView the parameter parent is the ViewGroup and hides the field of the same
        // name; ImageClickListener reads the field through the adapter.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.grid_item, null);
        }

        SquareParseImage parseImageView = (SquareParseImage)convertView.findViewById(R.id.post_image);
        // Reset to the loading image first so a recycled cell never keeps the previous image.
        parseImageView.setImageResource(R.drawable.loading);
        parseImageView.setPlaceholder(ContextCompat.getDrawable(activity, R.drawable.loading));

        ParseObject imgObject = (ParseObject)getItem(index);
        ParseFile parseImg = imgObject.getParseFile("content");
        if (parseImg != null) {
            parseImageView.setParseFile(parseImg);
            parseImageView.loadInBackground();
        }

        parseImageView.setOnClickListener(new ImageClickListener(this, index));

        return convertView;
    }
}
