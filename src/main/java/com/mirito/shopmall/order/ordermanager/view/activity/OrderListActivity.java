/*
 * Shows a paged list of order batches for one order-state tab, taken from the intent extra
 * order_state and defaulting to 全部. The presenter loads pages through loadBatchOrders and answers
 * through showBatchOrders, showErrorCode and hideProgress. pageIndex is the state these callbacks
 * share: it decides whether rows are replaced or appended and whether the empty view may appear.
 * initDatas must build listLayout before the first onRefresh, because every callback writes to it.
 * A payment success, a flagged result from request 1000 and setOrderState each reload from the
 * first page.
 */
package com.mirito.shopmall.order.ordermanager.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.ejiupi2.common.base.draglistener.OnDragFinishListener;
import com.ejiupi2.common.temporary.mvpbase.BaseMvpActivity;
import com.ejiupi2.common.temporary.pay.OnPayDialogListener;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.tools.Util_V2;
import com.ejiupi2.common.widgets.LoadMoreRecyclerView;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.contract.OrderBatchContract;
import com.mirito.shopmall.order.ordermanager.presenter.OrderBatchConfirmPresenter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;
import com.mirito.shopmall.order.ordermanager.view.layout.OrderBatchListLayout;

import java.util.List;

/**
 * 我的订单列表
 */
public class OrderListActivity extends BaseMvpActivity<OrderBatchContract.View, OrderBatchConfirmPresenter> implements OnLoadMoreListener, OnRefreshListener, OnDragFinishListener, OnPayDialogListener, LoadMoreRecyclerView.OnLastLoadMoreListener, OrderBatchContract.View {

    private OrderBatchListLayout listLayout;
    /**
     * Rows per page, passed both to the layout and to every load request.
     */
    private int pageSize = 10;
    /**
     * One-based page of the latest request; onRefresh resets it to 1 and onLoadMore advances it
     * before the request is sent.
     */
    private int pageIndex = 1;
    private int orderState = ApiConstants.OrderListTabState.全部.state;

    @Override
    protected int initLayoutId() {
        return R.layout.ordermanagernew_activity_order_list;
    }

    @Override
    protected void initDatas() {
        init("我的订单");
        orderState = getIntent().getIntExtra("order_state", ApiConstants.OrderListTabState.全部.state);
        listLayout = new OrderBatchListLayout(this, orderState, pageSize);
        setProgersssDialogVisible(true);
        // The progress dialog shown above is hidden again in hideProgress, once the first load has
        // answered.
        onRefresh();
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void reload() {

    }

    @Override
    public OnDragFinishListener getOnDragFinishListener() {
        return this;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        mPresenter.loadBatchOrders(pageIndex, pageSize, orderState);
    }

    @Override
    public void onLoadMore() {
        // The index moves forward before the response arrives, so showErrorCode steps it back if
        // this page fails.
        pageIndex = pageIndex + 1;
        mPresenter.loadBatchOrders(pageIndex, pageSize, orderState);
    }

    @Override
    public void showBatchOrders(List<OrderBatchVO> batches, String serviceTime, int totalPage) {
        listLayout.setServiceTime(serviceTime);
        // Page 1 replaces the list, so a refresh drops every earlier page; later pages are
        // appended below the rows already shown.
        if (pageIndex == 1) {
            listLayout.setOrderBatches(batches);
        } else {
            listLayout.appendOrderBatches(batches);
        }

        // Load-more stays on while pageIndex is at most totalPage; for example, page 2 with
        // totalPage 3 keeps it on.
        listLayout.setCanLoadMore(pageIndex <= totalPage);
        // Code 2 marks a successful load here; the empty view only appears if this was page 1 and
        // no batches came back.
        updateEmptyView(2, batches);
    }

    @Override
    public void showErrorCode(int code) {
        updateEmptyView(code, null);

        // Rolls back the page that onLoadMore advanced, so the next load-more asks for the same
        // page again; a failed page 1 leaves the index at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void hideProgress() {
        setProgersssDialogVisible(false);
        // Ends the swipe refresh or load-more spinner whether the load succeeded or failed.
        listLayout.stopLoading();
    }

    private void updateEmptyView(final int errorCode, List<OrderBatchVO> batchOrders) {

        // Later pages never show the empty view, even when they are empty or fail, because earlier
        // rows are already on screen.
        if (pageIndex == 1 && (batchOrders == null || batchOrders.isEmpty())) {
            String title = getEmptyHint(errorCode);
            super.setNoDataViewShow(errorCode, title, R.drawable.ic2_order_emptylist, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 2 means "no data": go shopping; otherwise retry
                    if (errorCode == 2) {
                        Util_V2.toHomePage(OrderListActivity.this.mContext);
                    } else {
                        onRefresh();
                    }
                }
            });
        } else {
            setNoDataViewVisible(false);
        }
    }


    /**
     * Returns null unless errorCode is 2 and mContext is set; the 全部 tab and any state not listed
     * below keep the generic hint.
     */
    public String getEmptyHint(int errorCode) {
        String title = null;
        if (mContext != null) {
            if (errorCode == 2) {
                title = "您还没有订单,到首页逛逛";
                if (orderState == ApiConstants.OrderListTabState.待付款.state) {
                    title = "您还没有待支付的订单,到首页逛逛";
                } else if (orderState == ApiConstants.OrderListTabState.待发货.state) {
                    title = "您还没有待发货的订单,到首页逛逛";
                } else if (orderState == ApiConstants.OrderListTabState.待收货.state) {
                    title = "您还没有待收货的订单,到首页逛逛";
                } else if (orderState == ApiConstants.OrderListTabState.已完成.state) {
                    title = "您还没有已完成的订单,到首页逛逛";
                }
            }
        }
        return title;
    }

    @Override
    public void onPageFinish() {
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
        // Reloads from page 1 under the new filter, so the old tab's pages are replaced.
        onRefresh();
    }

    @Override
    public void onShowDialogPaySuccess(int paymentType, String msg) {
        // The toast is skipped for 货到付款, but the list refreshes for every payment type so that
        // order states update.
        if (paymentType != ApiConstants.PayType.货到付款.type) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        }
        onRefresh();
    }

    @Override
    public void onPaymentSuccess(int paymentType, String data) {
        // The data is dropped; only the payment type matters for the refresh.
        onShowDialogPaySuccess(paymentType, null);
    }

    @Override
    public void onShowDialogPayFailed(int paymentType, String msg) {
    }

    @Override
    protected void onDestroy() {
        if (listLayout != null) {
            // Stops the countdown timers held by the layout before the activity is torn down.
            listLayout.cancelTimers();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled, and only a result that sets is_need_refresh to true
        // reloads the list; a null intent leaves it as it is.
        if (requestCode == 1000) {
            if (data != null && data.getBooleanExtra("is_need_refresh", false)) {
                onRefresh();
            }
        }
    }

    @Override
    protected String getPageId() {
        return "Order_List";
    }

    @Override
    protected String setPageName() {
        return "我的订单列表";
    }

    @Override
    public void onLastLoadMore() {
        // Reaching the last row loads the next page the same way a swipe load-more does.
        onLoadMore();
    }
}
