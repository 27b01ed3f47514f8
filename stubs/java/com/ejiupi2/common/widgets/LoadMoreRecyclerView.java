// Stand-in for the host app's common library: a RecyclerView that asks for the next page.
package com.ejiupi2.common.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Calls its {@link OnLastLoadMoreListener} when scrolled down to the last item while more can be
 * loaded and the list holds at least one full page. It asks once per item count, so the next
 * request goes out only after the list has grown.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private int pageSize;
    private boolean canLoadMore;
    private OnLastLoadMoreListener onLastLoadMoreListener;
    /** Item count at the last request, -1 for none. */
    private int requestedAtCount = -1;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLastItem();
                }
            }
        });
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        requestedAtCount = -1;
    }

    public void setOnLastLoadMoreListener(OnLastLoadMoreListener listener) {
        this.onLastLoadMoreListener = listener;
    }

    private void checkLastItem() {
        Adapter adapter = getAdapter();
        if (!canLoadMore || onLastLoadMoreListener == null || adapter == null || getChildCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        if (count < pageSize || count == requestedAtCount) {
            return;
        }
        View last = getChildAt(getChildCount() - 1);
        if (getChildAdapterPosition(last) == count - 1) {
            requestedAtCount = count;
            onLastLoadMoreListener.onLastLoadMore();
        }
    }

    /**
     * Told when the last item scrolls into view.
     */
    public interface OnLastLoadMoreListener {
        void onLastLoadMore();
    }
}
