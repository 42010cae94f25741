/*
 * Connects endless scrolling on the hot grid to the fragment's adapter. When the base listener
 * asks for more, it calls loadMore and ignores the page and count arguments.
 */
package am.sam.lovebridge;

import am.i.sam.lovebridge.adapter.EndlessScrollListener;

class HotScrollListener extends EndlessScrollListener{
    final HotFragment owner;
    HotScrollListener(HotFragment owner){
        super();
        this.owner=owner;
    }
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        owner.adapter.loadMore();
    }


}
