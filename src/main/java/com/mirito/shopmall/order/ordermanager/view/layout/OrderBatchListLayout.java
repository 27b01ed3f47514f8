/*
 * Drives the order list screen: a row of status tabs above a paged, pull-to-refresh list of order
 * batches. Tab picks and the pay, trace, return, cancel and detail actions arrive through the
 * listener interfaces it implements. They become activity calls, screen launches, a router
 * navigation or dialogs. Before display, each batch's sub-orders are merged into one entry per
 * order state in displySubOrders. When the cancel dialog reports cancelled ids, the batch's
 * sub-orders are updated in place and its canCancel and canOnlinePay flags are recomputed. The
 * batch is then regrouped and put back at its position.
 */
package com.mirito.shopmall.order.ordermanager.view.layout;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ejiupi.router.EjiupiRouter;
import com.ejiupi2.RouterRules;
import com.ejiupi2.common.temporary.pay.RQPayOrder;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.tools.DisplayUtil;
import com.ejiupi2.common.widgets.LoadMoreRecyclerView;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.Constacts;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderListActivity;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderTraceActivity;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderBatchAdapter;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderBatchTabAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.CancleSubOrderVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.DiscountEntity;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderBatchItemListener;
import com.mirito.shopmall.order.ordermanager.view.widget.OrderListCancelDialog;
import com.mirito.shopmall.order.ordermanager.view.widget.PaymentProductDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 订单管理 订单列表布局。
 */
public class OrderBatchListLayout implements
        OrderBatchItemListener,
        OrderListCancelDialog.OrderListCancelCallback,
        PaymentProductDialog.PaymentProductDialogListener {

    private RecyclerView tabRecyclerView;

    private SwipeToLoadLayout swipeLayout;

    private LoadMoreRecyclerView recyclerView;

    private DelegateAdapter delegateAdapter;

    private OrderListActivity activity;

    private OrderBatchTabAdapter tabAdapter;

    private OrderBatchAdapter orderBatchAdapter;

    private OrderListCancelDialog cancelDialog;

    private String serviceTime;

    /**
     * The tab order here sets the tab positions. Each index passed to selectTab points into this
     * array; onTabChanged gets the tab's state.
     */
    private ApiConstants.OrderListTabState[] tabStates = new ApiConstants.OrderListTabState[]{
            ApiConstants.OrderListTabState.全部, ApiConstants.OrderListTabState.待付款,
            ApiConstants.OrderListTabState.待发货, ApiConstants.OrderListTabState.待收货,
            ApiConstants.OrderListTabState.已完成
    };

    /**
     * Keeps the latest payment dialog, so a repeat pay click can close one that is still showing
     * before making another.
     */
    private PaymentProductDialog paymentDialog = null;

    /**
     * orderState picks the starting tab through findTabIndex, so an unmatched state opens the
     * first tab. pageSize goes to the list for its load-more paging.
     */
    public OrderBatchListLayout(OrderListActivity activity, int orderState, int pageSize) {
        this.activity = activity;
        tabRecyclerView = (RecyclerView) activity.findViewById(R.id.recycler_order_state);
        tabAdapter = new OrderBatchTabAdapter();
        // One grid column per tab, so all five tabs sit in a single row.
        tabRecyclerView.setLayoutManager(new GridLayoutManager(activity, tabStates.length));
        tabRecyclerView.setAdapter(tabAdapter);
        selectTab(findTabIndex(orderState));

        swipeLayout = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (LoadMoreRecyclerView) activity.findViewById(R.id.swipe_target);
        recyclerView.setPageSize(pageSize);
        recyclerView.setCanLoadMore(true);
        // The list's last-page load-more and the swipe layout's refresh and load-more all report
        // to the activity.
        recyclerView.setOnLastLoadMoreListener(activity);
        swipeLayout.setOnRefreshListener(activity);
        swipeLayout.setOnLoadMoreListener(activity);
        initOrderBatchAdapter(activity);
    }

    private void initOrderBatchAdapter(Context context) {
        // 设置缓存池.主要为流程式布局设置缓存，不写默认每项缓存为5。
        // 注意，所有的view type都不能一样，否则会造成错乱
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 10);
        viewPool.setMaxRecycledViews(5, 10);
        viewPool.setMaxRecycledViews(6, 15);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // 创建对应的代理Adapter
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        GridLayoutHelper layoutHelper = new GridLayoutHelper(1);
        layoutHelper.setItemCount(1);
        layoutHelper.setVGap(DisplayUtil.dip2px(activity, 10));
        orderBatchAdapter = new OrderBatchAdapter(layoutHelper);
        delegateAdapter.addAdapter(orderBatchAdapter);
    }

    /**
     * Resets the tab data, selection and listener on every call, then redraws all tabs. index must
     * fall within tabStates.
     */
    public void selectTab(int index) {
        tabAdapter.setTabStates(tabStates);
        tabAdapter.setSelectedIndex(index);
        tabAdapter.setListener(this);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels the old rows' countdowns, replaces the list with grouped batches, and scrolls back
     * to the top, so a refresh or tab change starts at the first batch.
     */
    public void setOrderBatches(List<OrderBatchVO> list) {
        orderBatchAdapter.cancelTimers();
        orderBatchAdapter.setBatches(buildDisplayBatches(list));
        orderBatchAdapter.setListener(this);
        orderBatchAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        if (recyclerView != null) {
            recyclerView.setCanLoadMore(canLoadMore);
        }
    }

    /**
     * Sets displySubOrders on each incoming batch in place and returns a new list holding those
     * same objects in the same order. list must not be null.
     */
    private List<OrderBatchVO> buildDisplayBatches(List<OrderBatchVO> list) {
        List<OrderBatchVO> display = new ArrayList<>();
        for (OrderBatchVO item : list) {
            item.displySubOrders = groupSubOrdersByState(item.subOrders);
            display.add(item);
        }
        return display;
    }

    /**
     * Groups by orderStateValue. The first sub-order of each state is copied through the
     * SubOrderVO copy constructor, and later ones with that state are passed to that copy's
     * addSubOrderVO. For example, states 1, 2, 1 give two entries, and the third sub-order goes
     * into the state-1 copy. HashMap values have no defined order, so group order need not match
     * input order. subOrders must not be null.
     */
    private List<SubOrderVO> groupSubOrdersByState(List<SubOrderVO> subOrders) {
        Map<Integer, SubOrderVO> maps = new HashMap<>();
        for (SubOrderVO item : subOrders) {
            Integer key = item.orderStateValue;
            if (maps.containsKey(key)) {
                SubOrderVO mapItem = maps.get(key);
                if (mapItem != null) {
                    mapItem.addSubOrderVO(item);
                }
            } else {
                maps.put(key, new SubOrderVO(item));
            }
        }
        return new ArrayList<>(maps.values());
    }

    /**
     * New pages are grouped the same way before appending; no redraw is requested here.
     */
    public void appendOrderBatches(List<OrderBatchVO> list) {
        if (orderBatchAdapter != null) {
            orderBatchAdapter.appendBatches(buildDisplayBatches(list));
        }
    }

    /**
     * Re-enables load-more and ends both the refresh and load-more spinners together.
     */
    public void stopLoading() {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(true);
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * The tab adapter reports the picked tab's state value, which is passed straight on to the
     * activity.
     */
    @Override
    public void onTabChanged(int orderState) {
        if (activity != null) {
            activity.setOrderState(orderState);
        }
    }

    /**
     * Closes any payment dialog still showing, then builds a new one for this batch's payment
     * products. position is stored on the dialog, and onPayment uses the position it receives to
     * find the batch again.
     */
    @Override
    public void onPayClick(OrderBatchVO orderBatch, int position) {
        if (paymentDialog != null && paymentDialog.isShowing()) {
            paymentDialog.dissMiss();
        }
        this.paymentDialog = new PaymentProductDialog(activity);
        this.paymentDialog.showProducts(orderBatch.getPaymentProducts());
        this.paymentDialog.setListener(this);
        this.paymentDialog.setPosition(position);
    }

    @Override
    public void onTraceClick(String orderBatchId) {
        Intent intent = new Intent(activity, OrderTraceActivity.class);
        intent.putExtra("order_batch_id", orderBatchId);
        activity.startActivity(intent);
    }

    @Override
    public void onReturnClick(String orderBatchNo) {
        // The route rule is a format string whose placeholder receives the batch number.
        String url = String.format(RouterRules.CI_START_SALES_RETURN_MAIN_ACTIVITY, orderBatchNo);
        EjiupiRouter.getClient(activity).build(url).navigate();
    }

    @Override
    public void onCancelSubOrders(int position, List<CancleSubOrderVO> cancelSubOrders) {
        // The cancel dialog is built once and reused; only the position and sub-order list change
        // between uses. This object is its callback, so results return through onCancelled.
        if (cancelDialog == null) {
            cancelDialog = new OrderListCancelDialog(activity);
            cancelDialog.setCallback(this);
        }
        cancelDialog.setPosition(position);
        cancelDialog.showSubOrders(cancelSubOrders);
        cancelDialog.show();
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    @Override
    public String getServiceTime() {
        return this.serviceTime;
    }

    @Override
    public void onOrderDetailClick(String orderBatchId) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("order_batch_id", orderBatchId);
        // Started for a result with request code 1000, so the list activity is told when the
        // details screen closes.
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Three checks each show the same toast and stop: no batch at this position, no pay orders for
     * the total, and no order ids. Only when all three pass does the activity open its pay dialog.
     */
    @Override
    public void onPayment(double total, int position) {
        OrderBatchVO batchVO = orderBatchAdapter.getBatch(position);
        if (batchVO == null) {
            ToastUtils.show(activity, "还没有订单信息");
            return;
        }

        ArrayList<RQPayOrder> payOrders = batchVO.getPayOrders(total);
        if (payOrders == null || payOrders.isEmpty()) {
            ToastUtils.show(activity, "还没有订单信息");
            return;
        }

        List<String> orderIds = batchVO.getOrderIdList();
        if (orderIds == null || orderIds.isEmpty()) {
            ToastUtils.show(activity, "还没有订单信息");
            return;
        }

        activity.createPayDialog(orderIds, total, payOrders, activity);
    }

    @Override
    public void onDiscountClick(DiscountEntity discount) {
    }

    public void cancelTimers() {
        if (orderBatchAdapter != null)
            orderBatchAdapter.cancelTimers();
    }

    /**
     * Returns the index of the first tab whose state value equals orderState, or 0 if none
     * matches. For example, if the 待付款 tab's state equals orderState, 1 is returned.
     */
    public int findTabIndex(int orderState) {
        int index = 0;
        if (tabStates != null) {
            for (int i = 0; i < tabStates.length; i++) {
                ApiConstants.OrderListTabState state = tabStates[i];
                if (state != null && state.state == orderState) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Returns without changing anything if the adapter has no batch here, the batch has no
     * sub-orders, or no ids were given.
     */
    @Override
    public void onCancelled(int position, List<String> orderIds) {
        if (this.orderBatchAdapter != null) {
            OrderBatchVO batch = this.orderBatchAdapter.getBatch(position);
            if (batch == null || batch.subOrders == null ||
                    orderIds == null || orderIds.size() <= 0) {
                return;
            }

            int canCancelCount = 0;
            int onlinePaymentCount = 0;

            // One pass both marks cancelled sub-orders and counts what is left. Marking comes
            // first in each iteration, so a sub-order cancelled just now no longer counts as
            // awaiting online payment or as cancellable.
            for (SubOrderVO subOrder : batch.subOrders) {
                if (orderIds.contains(subOrder.orderId)) {
                    subOrder.orderStateValue = ApiConstants.OrderUserState.已取消.state;
                    subOrder.orderStateText = ApiConstants.OrderUserState.getStateName(activity,
                            ApiConstants.OrderUserState.已取消.state);
                    subOrder.canCancel = false;
                }

                if (subOrder.paymentMode == Constacts.OrderPayableMode.在线支付.state &&
                        subOrder.orderStateValue == ApiConstants.OrderUserState.待付款.state) {
                    onlinePaymentCount++;
                }
                if (subOrder.canCancel) canCancelCount++;
            }

            // The flags are only ever cleared here, never set. For example, a batch with two
            // cancellable sub-orders whose ids are both cancelled ends with a count of 0, and
            // canCancel becomes false.
            if (batch.canCancel && canCancelCount <= 0) {
                batch.canCancel = false;
            }

            if (batch.canOnlinePay && onlinePaymentCount <= 0) {
                batch.canOnlinePay = false;
            }

            // The updated batch is regrouped so displySubOrders reflects the new states, then put
            // back at the same position, and the whole list is redrawn.
            List<OrderBatchVO> batches = new ArrayList<>();
            batches.add(batch);
            batches = buildDisplayBatches(batches);
            if (batches != null && batches.size() > 0) {
                this.orderBatchAdapter.replaceBatch(position, batches.get(0));
                this.orderBatchAdapter.notifyDataSetChanged();
            }
        }
    }
}
