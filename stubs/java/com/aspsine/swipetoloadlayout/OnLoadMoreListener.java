// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout): a small working version.
package com.aspsine.swipetoloadlayout;

/**
 * Told when a {@link SwipeToLoadLayout} starts loading more.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
