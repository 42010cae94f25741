/*
 * Lists BBS records from the local database, ordered by their num column, one row per record with
 * a "school: name" title and a switch showing whether the record is open. reload re-reads all rows
 * and redraws, and the constructor calls it, so the list is filled on creation. Each switch
 * carries its row position as its tag so SwitchCheckListener can find the record to change.
 */
package am.i.sam.lovebridge.adapter;

import am.sam.lovebridge.R;
import am.i.sam.lovebridge.model.BBS;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BbsListAdapter extends BaseAdapter{
  private Activity activity;
  private List bbsList;

  public BbsListAdapter(Activity activity){
    this.activity=activity;
    bbsList=new ArrayList();
    reload();
  }

  public void reload(){
    bbsList=BBS.findWithQuery(BBS.class,"Select * from BBS order by num");
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount(){
    return bbsList.size();
  }

  @Override
  public Object getItem(int position){
    return bbsList.get(position);
  }

  @Override
  public long getItemId(int position){
    return position;
  }

  @Override
  public View getView(final int position,View view,ViewGroup parent){
    //If no cache available, create a new view from layout
    if(view==null){
      view=View.inflate(activity,R.layout.bbs_item,null);
    }

    BBS curBbs=(BBS)getItem(position);
    TextView bbsTitle=(TextView)view.findViewById(R.id.bbsTitle);
    bbsTitle.setText(curBbs.school+": "+curBbs.name);
    Switch bbsSwitch=(Switch)view.findViewById(R.id.bbsSwitch);
    bbsSwitch.setChecked(curBbs.open);
    // The tag is read back on click, and a recycled row gets its current position here each time
    // it is bound.
    bbsSwitch.setTag(new Integer(position));
    bbsSwitch.setOnClickListener(new SwitchCheckListener(this,bbsSwitch));

    return view;
  }

}
