package am.i.sam.lovebridge.adapter;

import android.widget.AbsListView;

/**
 * Calls onLoadMore when the list scrolls near its end, and waits for the item count to grow before
 * it can fire again.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position before loading more.
    private int visibleThreshold = 2;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPage = 0;

    @Override
    public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,
        int totalItemCount){
        // If the total item count has shrunk, assume the
        // list is invalidated and should be reset back to initial state
        if(totalItemCount<previousTotal){
            currentPage=startingPage;
            previousTotal=totalItemCount;
            // An empty list keeps loading true, so the next growth is counted as the first page
            // loading.
            if(totalItemCount==0){
                loading=true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if(loading&&(totalItemCount>previousTotal)){
            loading=false;
            previousTotal=totalItemCount;
            currentPage++ ;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if(!loading&&(totalItemCount-(firstVisibleItem+visibleItemCount)<=visibleThreshold)){
            onLoadMore(currentPage+1,totalItemCount);
            loading=true;
        }
    }

    public abstract void onLoadMore(int page,int totalItemsCount);

    @Override
    public void onScrollStateChanged(AbsListView view,int scrollState){
    }
}
