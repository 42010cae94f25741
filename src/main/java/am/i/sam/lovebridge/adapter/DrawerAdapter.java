/*
 * Feeds a drawer ListView from a caller-supplied list of DrawerItem entries, each row showing an
 * icon, a title and an optional counter. The adapter keeps the caller's list reference, so later
 * changes to that list show after notifyDataSetChanged.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.model.DrawerItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {

    private ArrayList<DrawerItem> drawerItems;
    private Context context;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> drawerItems){
        this.context = context;
        this.drawerItems = drawerItems;
    }

    @Override
    public int getCount() {
        return drawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return drawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled convertView skips inflation; every view is rebound below, so nothing from
            // the row's previous item survives.
            convertView = mInflater.inflate(R.layout.drawer_list_item, null);
        }
        
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
        TextView txtCount = (TextView) convertView.findViewById(R.id.counter);

        imgIcon.setImageResource(drawerItems.get(position).getIcon());
        txtTitle.setText(drawerItems.get(position).getTitle());

        // displaying count
        // check whether it set visible or not
        if(drawerItems.get(position).isCounterVisible()){
            txtCount.setText(drawerItems.get(position).getCount());
            txtCount.setVisibility(View.VISIBLE);
        }else{
            // hide the counter view
            txtCount.setVisibility(View.GONE);
        }
        
        return convertView;
    }
}
