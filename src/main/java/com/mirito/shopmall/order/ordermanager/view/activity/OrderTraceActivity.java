/*
 * Loads and shows the trace of one order, keyed by the batch id and sub-order id read from the
 * intent. onRefresh asks the presenter, which answers through showOrderTrace, showErrorCode and
 * hideProgress. A null trace is shown as the no-data empty view with code 2. Changing the
 * sub-order through setSubOrderId reloads at once, while the batch id stays fixed for the life of
 * the page and is reported as OrderId for page start and end.
 */
package com.mirito.shopmall.order.ordermanager.view.activity;

import android.view.View;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.ejiupi2.common.agentbean.Arg;
import com.ejiupi2.common.base.draglistener.OnDragFinishListener;
import com.ejiupi2.common.temporary.mvpbase.BaseMvpActivity;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.contract.OrderTraceContract;
import com.mirito.shopmall.order.ordermanager.presenter.OrderTraceConfirmPresenter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.OrderTraceVO;
import com.mirito.shopmall.order.ordermanager.view.layout.OrderTraceLayout;

import java.util.Map;

public class OrderTraceActivity extends BaseMvpActivity<OrderTraceContract.View, OrderTraceConfirmPresenter> implements OnRefreshListener, OrderTraceContract.View {

    private OrderTraceLayout traceLayout;
    private String orderBatchId;
    private String subOrderId;

    @Override
    protected int initLayoutId() {
        return R.layout.ordermanagernew_activity_order_trace;
    }

    @Override
    protected void initDatas() {
        init("订单跟踪");
        orderBatchId = getIntent().getStringExtra("order_batch_id");
        subOrderId = getIntent().getStringExtra("sub_order_id");
        traceLayout = new OrderTraceLayout(this);
        setProgersssDialogVisible(true);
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
        return null;
    }

    @Override
    public void onRefresh() {
        // Used by the first load, by pull-to-refresh and by setSubOrderId, each time with the
        // current pair of ids.
        mPresenter.loadOrderTrace(orderBatchId, subOrderId);
    }

    @Override
    public void showOrderTrace(OrderTraceVO orderTrace) {
        if (orderTrace != null) {
            traceLayout.showOrderTrace(orderTrace);
        } else {
            // A null result is treated as no data rather than as an error.
            showEmptyView(2);
        }
    }

    @Override
    public void showErrorCode(int code) {
        showEmptyView(code);
    }

    @Override
    public void hideProgress() {
        setProgersssDialogVisible(false);
        // The pull-to-refresh ends once loading ends, whether the load succeeded or failed.
        traceLayout.stopRefreshing();
    }

    private void showEmptyView(int code) {
        // 2 means "no data"
        String title = code == 2 ? "您还没有订单跟踪信息" : null;
        // Every empty or error view offers a back button that closes the page; the title is null
        // for any code other than 2.
        super.setNoDataViewShow(code, title, R.drawable.ic2_order_emptylist, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
        onRefresh();
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    @Override
    protected String getPageId() {
        return "OrderTrace";
    }

    @Override
    protected String setPageName() {
        return "订单跟踪";
    }

    @Override
    protected <T> Object getPageStartBusiness() {

        // Page start and page end events both carry the same OrderId argument, built from the
        // batch id.
        return buildArgs();
    }

    @Override
    protected <T> Object getPageEndBusiness() {
        return buildArgs();
    }

    private Map<String, Object> buildArgs(){

        return new Arg.Builder().put("OrderId",orderBatchId).build().getArgs();
    }
}
