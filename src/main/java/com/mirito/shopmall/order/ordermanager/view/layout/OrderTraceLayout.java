/*
 * Builds the logistics-tracking screen on top of the popup and copy handling in its base class. A
 * horizontal RecyclerView shows one tab per package. A pull-to-refresh list holds a single
 * OrderTraceAdapter inside a DelegateAdapter, and refresh events go to the activity.
 * showOrderTrace sends the package summaries to the tabs and the trace to the list. Picking a tab
 * or a popup entry reports the sub-order id back to the activity through the base class.
 */
package com.mirito.shopmall.order.ordermanager.view.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ejiupi2.common.tools.RefundInstructionsUtils;
import com.ejiupi2.common.widgets.LoadMoreRecyclerView;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderTraceActivity;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderTraceAdapter;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderTraceTabAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.OrderTraceVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.PackageSummariesVO;

import java.util.List;

/**
 * desc : 物流跟踪View
 */
public class OrderTraceLayout extends OrderTraceLayoutListener {
    private SwipeToLoadLayout swipeToLoadLayout;
    private LoadMoreRecyclerView traceRecyclerView;
    private DelegateAdapter delegateAdapter;
    private OrderTraceAdapter traceAdapter;
    private RecyclerView tabRecyclerView;
    private OrderTraceTabAdapter tabAdapter;

    @Override
    public List<PackageSummariesVO> getPackageSummaries() {
        // Null until createDelegateAdapter has built the trace adapter; the base class calls this
        // when it fills the package popup.
        return traceAdapter != null ? traceAdapter.getPackageSummaries() : null;
    }

    public OrderTraceLayout(OrderTraceActivity activity) {
        // The base constructor runs first, so this.activity, the more button and the popup are
        // ready before the views below are set up.
        super(activity);
        tabRecyclerView = activity.findViewById(R.id.recycler_tab);
        tabAdapter = new OrderTraceTabAdapter();
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.setAdapter(tabAdapter);

        swipeToLoadLayout = activity.findViewById(R.id.swipeToLoadLayout);
        traceRecyclerView = activity.findViewById(R.id.swipe_target);
        traceRecyclerView.setBackgroundColor(activity.getResources().getColor(R.color.white_v2));
        swipeToLoadLayout.setOnRefreshListener(activity);
        // Only pull-down refresh is used, and stopRefreshing is what ends the spinner.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        delegateAdapter = createDelegateAdapter(activity);
        new RefundInstructionsUtils(activity).showRefundInstructions(activity.findViewById(R.id.tv_refund_instructions));
    }

    /**
     * Sets the delegateAdapter field itself as well as returning it. The pool caps view types 2, 3
     * and 4 at 1, 10 and 15 detached holders. The only sub-adapter added is the linear trace
     * adapter, with this object as its item listener.
     */
    private DelegateAdapter createDelegateAdapter(Context context) {
        //虚拟布局
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        traceRecyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(2, 1);
        recycledViewPool.setMaxRecycledViews(3, 10);
        recycledViewPool.setMaxRecycledViews(4, 15);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        traceRecyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        traceRecyclerView.setAdapter(delegateAdapter);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        traceAdapter = new OrderTraceAdapter(layoutHelper);
        traceAdapter.setItemListener(this);
        delegateAdapter.addAdapter(traceAdapter);
        return delegateAdapter;
    }

    /**
     * 绑定包裹的顶部Tab
     *
     * @param packageSummaries
     */
    public void showPackageSummaries(List<PackageSummariesVO> packageSummaries) {
        // A null or empty list hides the tab strip and the "more" button, and leaves the previous
        // tab data untouched.
        if (packageSummaries == null || packageSummaries.isEmpty()) {
            //已经包裹数据为空的时候就隐藏tab
            tabRecyclerView.setVisibility(View.GONE);
            setMoreVisible(false);
            return;
        }
        // The more button appears once the package count reaches MAX_VISIBLE_TABS. After the data
        // is swapped, the tab for the activity's current sub-order is selected and scrolled into
        // view.
        setMoreVisible(packageSummaries.size() >= OrderTraceTabAdapter.MAX_VISIBLE_TABS);
        tabRecyclerView.setVisibility(View.VISIBLE);
        tabAdapter.updateData(packageSummaries, activity);
        tabAdapter.selectByOrderId(activity.getSubOrderId());
        tabAdapter.setSelectedListener(this);
        tabAdapter.notifyDataSetChanged();
        tabRecyclerView.scrollToPosition(tabAdapter.getSelectedIndex());
    }


    public void showOrderTrace(OrderTraceVO orderTrace) {
        // orderTrace itself must not be null. Its packageSummaries may be null or empty, which
        // hides the tabs while the trace is still bound to the list.
        showPackageSummaries(orderTrace.packageSummaries);
        this.traceAdapter.setTrace(orderTrace);
        traceAdapter.notifyDataSetChanged();
    }

    public void stopRefreshing() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }
}
