/*
 * Shows hot posts in a grid with three action bar tabs that pick a day range. onCreate adds the
 * tabs, each with a DayTabListener carrying -1, -7 or -30. onCreateView builds the adapter with -1
 * and attaches HotScrollListener so scrolling loads more posts. Tab changes then reach setRange,
 * which reloads from page 0 with the new range.
 */
package am.sam.lovebridge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import am.i.sam.lovebridge.adapter.HotPostAdapter;

public class HotFragment extends Fragment {
    HotPostAdapter adapter;
    private GridView gridView;
    /**
     * Until onCreateView creates the adapter the call is dropped, and the range is not stored for
     * later.
     */
    public void setRange(int range){
        if (adapter!=null){
            adapter.setDays(range);
            // Restarts at page 0 so posts from the old range are replaced rather than added to.
            adapter.loadPage(0);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not an ActionBarActivity.
        ActionBarActivity activity = (ActionBarActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        ActionBar.Tab tab1 = actionBar.newTab().setText("\u6bcf\u5929");
        ActionBar.Tab tab2 = actionBar.newTab().setText("\u6bcf\u5468");
        ActionBar.Tab tab3 = actionBar.newTab().setText("\u6bcf\u6708");
        tab1.setTabListener(new DayTabListener(this,-1));
        tab2.setTabListener(new DayTabListener(this,-7));
        tab3.setTabListener(new DayTabListener(this,-30));
        // Adding the first tab selects it, which calls setRange before the adapter exists; that
        // call is ignored, and the adapter's initial -1 matches this tab.
        actionBar.addTab(tab1);
        actionBar.addTab(tab2);
        actionBar.addTab(tab3);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        View loadingPage=view.findViewById(R.id.hot_loading);
        // The loading view is made visible here and is not hidden in this class.
        loadingPage.setVisibility(View.VISIBLE);
        adapter=new HotPostAdapter(getActivity(), -1);
        gridView=(GridView)view.findViewById(R.id.hotGridView);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new HotScrollListener(this));
        return view;
    }
}
