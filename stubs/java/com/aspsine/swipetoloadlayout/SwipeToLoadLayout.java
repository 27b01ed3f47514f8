// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout): a small working version.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Hosts the child with id {@code swipe_target}. Pulling down at its top refreshes, pulling up at
 * its bottom loads more; {@link #setRefreshing(boolean)} and {@link #setLoadingMore(boolean)} with
 * {@code true} do the same from code.
 */
public class SwipeToLoadLayout extends FrameLayout {

    /** Pull distance, in dp, that starts a refresh or a load. */
    private static final int TRIGGER_DP = 48;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    private View target;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The child with id {@code swipe_target}, or the first child. */
    private View getTarget() {
        if (target == null) {
            int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
            target = id != 0 ? findViewById(id) : null;
            if (target == null && getChildCount() > 0) {
                target = getChildAt(0);
            }
        }
        return target;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /** {@code true} starts a refresh and tells the refresh listener; {@code false} ends it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
            return;
        }
        if (this.refreshing) {
            return;
        }
        this.refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** {@code true} starts loading more, when enabled, and tells the listener; {@code false} ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            this.loadingMore = false;
            return;
        }
        if (this.loadingMore || !loadMoreEnabled) {
            return;
        }
        this.loadingMore = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** Down at the top of the target (dy > 0), or up at its bottom (dy < 0). */
    private boolean canPull(float dy) {
        if (dy > touchSlop) {
            return refreshListener != null && !refreshing
                && (getTarget() == null || !getTarget().canScrollVertically(-1));
        }
        if (dy < -touchSlop) {
            return loadMoreListener != null && loadMoreEnabled && !loadingMore
                && (getTarget() == null || !getTarget().canScrollVertically(1));
        }
        return false;
    }

    /** A down starts a gesture; a move far enough where the target cannot scroll starts a drag. */
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && canPull(ev.getY() - downY)) {
            dragging = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging && getTarget() != null) {
                    // Only the target moves, by half the drag. This stub has no header or footer
                    // views, unlike the library, which also moves its swipe_refresh_header and
                    // swipe_load_more_footer children during the pull.
                    getTarget().setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    finishDrag();
                    if (dy >= triggerDistance) {
                        setRefreshing(true);
                    } else if (dy <= -triggerDistance) {
                        setLoadingMore(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                finishDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void finishDrag() {
        dragging = false;
        if (getTarget() != null) {
            getTarget().setTranslationY(0);
        }
    }
}
