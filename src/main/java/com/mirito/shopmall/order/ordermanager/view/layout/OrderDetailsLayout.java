/*
 * Sets up the order-detail screen: a RecyclerView driven by a VirtualLayoutManager and a
 * DelegateAdapter, a bottom bar, and the refund-instructions text. updateDetails replaces all
 * section adapters at once and binds the bottom bar, and it keeps both the list and the order for
 * later calls. releaseMergePackageTimers reaches only the adapters from the latest updateDetails
 * call. Until that call, getOrderDetails returns null and getOrderBatchId returns an empty string.
 */
package com.mirito.shopmall.order.ordermanager.view.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ejiupi2.common.tools.RefundInstructionsUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderDetailsMergePackageAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;

import java.util.List;

/**
 * desc : 订单详情的View封装
 */
public class OrderDetailsLayout {
    public OrderDetailsBottomLayout bottomLayout;
    private RecyclerView recyclerView;
    private OrderDetailsActivity activity;
    private DelegateAdapter delegateAdapter;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private OrderDetailsVO orderDetails;
    private List<DelegateAdapter.Adapter> adapters;
    private TextView refundInstructionsText;

    public OrderDetailsLayout(OrderDetailsActivity activity) {
        this.activity = activity;
        bottomLayout = new OrderDetailsBottomLayout(activity);
        recyclerView = activity.findViewById(R.id.recycler_order);
        delegateAdapter = createDelegateAdapter(activity);
        new RefundInstructionsUtils(activity).showRefundInstructions(activity.findViewById(R.id.tv_refund_instructions));
    }

    /**
     * The pool is attached before its caps are set, but the caps still apply because it is the
     * same pool object. Each call caps one view type id at a fixed number of detached holders; for
     * example, type 3 gets 6 and types 1, 8 and 10 get 1.
     */
    private DelegateAdapter createDelegateAdapter(Context context) {
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(1, 1);
        recycledViewPool.setMaxRecycledViews(2, 4);
        recycledViewPool.setMaxRecycledViews(3, 6);
        recycledViewPool.setMaxRecycledViews(4, 4);
        recycledViewPool.setMaxRecycledViews(5, 3);
        recycledViewPool.setMaxRecycledViews(6, 2);
        recycledViewPool.setMaxRecycledViews(7, 4);
        recycledViewPool.setMaxRecycledViews(8, 1);
        recycledViewPool.setMaxRecycledViews(10, 1);
        recycledViewPool.setMaxRecycledViews(11, 2);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        return delegateAdapter;
    }

    /**
     * setAdapters swaps the whole section list rather than appending to it, and
     * notifyDataSetChanged then redraws everything. If the old list held merge-package sections,
     * call releaseMergePackageTimers first, because the adapters field is overwritten here.
     */
    public void updateDetails(List<DelegateAdapter.Adapter> adapters, OrderDetailsVO orderDetails,
                              String serviceTime) {
        this.adapters = adapters;
        this.orderDetails = orderDetails;
        bottomLayout.bindOrder(orderDetails, serviceTime);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();

    }

    /**
     * Releases the timers held by merge-package sections; call it before the screen goes away or
     * the sections are replaced.
     */
    public void releaseMergePackageTimers() {
        if (adapters != null) {
            for (DelegateAdapter.Adapter adapter : adapters) {
                if (adapter != null && adapter instanceof OrderDetailsMergePackageAdapter) {
                    ((OrderDetailsMergePackageAdapter) adapter).releaseTimers();
                }
            }
        }
    }

    public OrderDetailsVO getOrderDetails() {
        return orderDetails;
    }

    /**
     * Returns an empty string instead of throwing when no details have been bound yet.
     */
    public String getOrderBatchId() {
        return orderDetails == null ? "" : orderDetails.orderBatchId;
    }

}
