/*
 * Shows one order batch, looked up by its batch id when one was passed and by its batch number
 * otherwise, and lets the user pay, cancel, confirm receipt, return, delete and view items. The
 * presenter loads the data and calls back showOrderDetails or showLoadFailed. User actions go
 * through dialogUtils, the router or the presenter, and each reported change reloads the details
 * and sets needRefresh. onBackPressed hands that flag back to the caller. Item lists reach
 * CommondityListActivity through a shared holder rather than the intent.
 */
package com.mirito.shopmall.order.ordermanager.view.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.ejiupi.router.EjiupiRouter;
import com.ejiupi.router.RouterCallback;
import com.ejiupi2.RouterRules;
import com.ejiupi2.common.agentbean.Arg;
import com.ejiupi2.common.base.draglistener.OnDragFinishListener;
import com.ejiupi2.common.dialog.DefaultNoticeDialog;
import com.ejiupi2.common.dialog.ServiceTelephonesUtils;
import com.ejiupi2.common.pmodel.ProductDetail;
import com.ejiupi2.common.temporary.mvpbase.BaseMvpActivity;
import com.ejiupi2.common.temporary.pay.OnPayDialogListener;
import com.ejiupi2.common.temporary.pay.RQPayOrder;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.tools.ShopCartStringUtil;
import com.ejiupi2.productnew.model.CombineDetailDatas;
import com.landingtech.tools.utils.StringUtil;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.contract.OrderDetailsContract;
import com.mirito.shopmall.order.ordermanager.presenter.OrderDetailsConfirmPresenter;
import com.mirito.shopmall.order.ordermanager.presenter.help.OrderDetailsConfirmPresenterHelp;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.DiscountEntity;
import com.mirito.shopmall.order.ordermanager.view.layout.OrderDetailsLayout;
import com.mirito.shopmall.order.ordermanager.view.utils.OrderDetailsCommondityDataHolder;
import com.mirito.shopmall.order.ordermanager.view.utils.OrderDetailsDialogUtils;
import com.mirito.shopmall.order.ordermanager.view.utils.OrderManagerArgUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseMvpActivity<OrderDetailsContract.View, OrderDetailsConfirmPresenter>
    implements OnDragFinishListener, OnPayDialogListener, OrderDetailsContract.View {
    /***
     * 成功操作后需要通知刷新时返回的状态值
     */
    public static final int RESULT_NEED_REFRESH = 1000;

    /**
     * 返回结果中标记是否需要刷新的参数key
     */
    public static final String EXTRA_NEED_REFRESH = "is_need_refresh";

    /**
     * 支付完成之后的返回值
     */
    public static final int RESULT_PAY_SUCCESS = 4;

    /**
     * Batch id and batch number from the intent; at least one must be non-empty or the screen
     * closes at once, and the id wins when both are set.
     */
    private String orderBatchId, orderBatchNo;

    // 弹窗工具
    private OrderDetailsDialogUtils dialogUtils;

    // 订单内容
    private OrderDetailsLayout detailsLayout;

    private OrderDetailsConfirmPresenterHelp presenterHelp;

    // 返回时是否需要刷新
    private boolean needRefresh;

    /**
     * 联系客服
     */
    private ServiceTelephonesUtils serviceTelephonesUtils;

    /**
     * Both flags only change how showLoadFailed reacts to status 3: fromScan turns on the
     * scan-result view and scanType picks its order or product wording.
     */
    private boolean fromScan = false;

    private boolean scanType = false;

    @Override
    protected int initLayoutId() {
        return R.layout.ordermanagernew_activity_order_details;
    }

    @Override
    protected void initDatas() {
        orderBatchNo = getIntent().getStringExtra("order_batch_no");
        orderBatchId = getIntent().getStringExtra("order_batch_id");
        fromScan = getIntent().getBooleanExtra("from_scan", false);
        scanType = getIntent().getBooleanExtra("scan_type", false);
        super.init("订单详情");

        // The early return leaves dialogUtils, detailsLayout and presenterHelp null, which is why
        // onDestroy checks detailsLayout for null.
        if (StringUtil.isEmpty(orderBatchNo) && StringUtil.isEmpty(orderBatchId)) {
            ToastUtils.show(mContext, "订单号不能为空");
            finish();
            return;
        }

        dialogUtils = new OrderDetailsDialogUtils(this);
        detailsLayout = new OrderDetailsLayout(this);
        presenterHelp = new OrderDetailsConfirmPresenterHelp();

        loadOrderDetails();
    }

    public void loadOrderDetails() {
        if (!StringUtil.isEmpty(orderBatchId)) {
            mPresenter.loadOrderDetail(orderBatchId);
        } else {
            mPresenter.loadOrderDetailByOrderNo(orderBatchNo);
        }

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public OnDragFinishListener getOnDragFinishListener() {
        return this;
    }

    @Override
    public void onPageFinish() {
        finish();
    }

    @Override
    public void showOrderDetails(List<DelegateAdapter.Adapter> adapters, OrderDetailsVO orderDetails,
        String serviceTime) {
        detailsLayout.updateDetails(adapters, orderDetails, serviceTime);
    }

    @Override
    public void showLoadFailed(String message, int status) {

        // 3 表示加载失败
        if (fromScan && status == 3) {
            // The two lines of possible causes switch wording on scanType, with spaces padding the
            // second line.
            String err = new StringBuilder().append(scanType ?
                "可能原因:非本店铺订单\n" :
                "可能原因:非本店铺商品\n").append("              ").append(scanType ?
                "非订单二维码\n" :
                "非商品条形码\n").append("       系统繁忙").toString();

            super.setNoDataViewShow(status, "抱歉，当前无法正常访问", err, R.drawable.ic2_not_ejp_order_code, "重新扫描",
                new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // For scans the title is changed and the refund instructions view is hidden; the
            // button only closes the screen.
            baseViewModel.setTitle("扫码结果");
            findViewById(R.id.tv_refund_instructions).setVisibility(View.INVISIBLE);
        } else {
            // Outside the scan case, status 2 gets a message and any other status a null one; the
            // button closes the screen.
            super.setNoDataViewShow(status, status == 2 ? "还没有订单信息" : null,
                R.drawable.ic2_order_emptylist, "返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        }
    }

    @Override
    public void onOrderCancelled(int payableMode, String refundDesc) {
        // The cancel result dialog is shown, the details reloaded, and needRefresh set so the
        // caller learns of the change on back.
        dialogUtils.onCancelOrderResult(payableMode, refundDesc);
        loadOrderDetails();
        needRefresh = true;
    }

    @Override
    public void onOrderChanged() {
        loadOrderDetails();
        needRefresh = true;
    }

    @Override
    public void openOrderTrace(String subOrderId) {
        Intent intent = new Intent(mContext, OrderTraceActivity.class);
        // The batch id is taken from the loaded details rather than the intent fields, which may
        // hold only a batch number.
        intent.putExtra("order_batch_id", detailsLayout.getOrderBatchId());
        if (!StringUtil.isEmpty(subOrderId)) {
            intent.putExtra("sub_order_id", subOrderId);
        }
        startActivity(intent);
    }

    @Override
    public void cancelOrder(String subOrderId, int payableMode, String refundDesc) {
        dialogUtils.showCancelDialog(subOrderId, payableMode, refundDesc);
    }

    @Override
    public void callDealer(List<String> telephones) {
        if (serviceTelephonesUtils == null) {
            serviceTelephonesUtils = new ServiceTelephonesUtils(mContext);
        }
        serviceTelephonesUtils.onCallContactService(telephones);
    }

    @Override
    public void returnOrder(String subOrderId, String orderNo) {
        // The route is built from the sub-order id and order number; the resulting intent is
        // started only when the router returns one.
        EjiupiRouter.getClient(mContext)
            .build(String.format(RouterRules.CI_APPLY_RETURN_SUB_ORDER, subOrderId, orderNo))
            .navigate(new RouterCallback<Intent>() {
                @Override
                public void callback(RouterCallback.Result<Intent> result) {
                    if (result != null && result.getData() != null) {
                        startActivity(result.getData());
                    }
                }
            });
    }

    @Override
    public void confirmReceipt(String subOrderId, int orderState) {
        DefaultNoticeDialog dialog = new DefaultNoticeDialog(mContext);
        dialog.hideContent();
        dialog.setTitle("确认是否收到该订单商品？");
        dialog.setCancelClick("取消", null);
        dialog.setSureClick("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter call is skipped when the presenter is null, while the tracking
                // call with 611 runs on every confirm.
                if (mPresenter != null) {
                    mPresenter.confirmSubOrderReceipt(subOrderId);
                }
                OrderManagerArgUtils.getInstance().trackOrderOperation(subOrderId, orderState, 611);
            }
        });
        dialog.show();
    }

    @Override
    public void deleteOrder(String subOrderId) {
        dialogUtils.showDeleteConfirmDialog(mContext, subOrderId, mPresenter);
    }

    @Override
    public void onDiscountClick(DiscountEntity tag) {
        dialogUtils.showDiscountDialog(mContext, tag);
    }

    public void showPaymentDialog() {
        dialogUtils.showPaymentDialog(mContext, detailsLayout.getOrderDetails(), this);
    }

    @Override
    public void onPayment(double amount, int position) {
        // Pay orders for the chosen amount and the order id list must both be non-empty; either
        // gap shows the same toast and stops before createPayDialog.
        ArrayList<RQPayOrder> payOrders = detailsLayout.getOrderDetails().getPayOrders(amount);
        if (payOrders == null || payOrders.isEmpty()) {
            ToastUtils.show(mContext, "还没有订单信息");
            return;
        }
        List<String> orderIdList = detailsLayout.getOrderDetails().getOrderIdList();
        if (orderIdList == null || orderIdList.isEmpty()) {
            ToastUtils.show(mContext, "还没有订单信息");
            return;
        }

        createPayDialog(orderIdList, amount, payOrders, this);
    }

    @Override
    public void onShowDialogPaySuccess(int payType, String message) {
        // No success toast for the cash-on-delivery pay type; for every type the details are
        // reloaded and needRefresh set.
        if (payType != ApiConstants.PayType.货到付款.type) {
            ToastUtils.show(this, "支付成功");
        }
        loadOrderDetails();
        // A later onBackPressed calls setResult again, and the last call before finish wins, so
        // leaving by back returns RESULT_NEED_REFRESH instead.
        setResult(RESULT_PAY_SUCCESS);
        needRefresh = true;
    }

    @Override
    public void onShowDialogPayFailed(int payType, String message) {

    }

    public void submitCancelOrder(String subOrderId, int payableMode, String reason, String remark, String refundDesc) {
        mPresenter.cancelOrder(subOrderId, payableMode, reason, remark, refundDesc);
    }

    @Override
    public void showOrderItems(String shopName, List<OrderItemVO> items) {
        // The items go into the shared holder, which CommondityListActivity empties after reading;
        // shop_name also makes the intent carry extras, which that screen requires before it reads
        // the holder.
        OrderDetailsCommondityDataHolder.getInstance().addItems(items);
        Intent intent = new Intent(this, CommondityListActivity.class);
        intent.putExtra("shop_name", shopName);
        startActivity(intent);
    }

    @Override
    public void showOrderItem(OrderItemVO item) {
        // 社区团购商品不跳转详情
        if (item.sourceType == ApiConstants.OrderItemSourceType.社区团购.type) {
            return;
        } else if (item.sourceType == ApiConstants.OrderItemSourceType.组合活动商品.type) {
            // 组合活动商品详情
            CombineDetailDatas productDatas = new CombineDetailDatas.Builder().mPromotionId(item.sourceId).build();
            EjiupiRouter.getClient(this).build(
                String.format(RouterRules.CI_START_COMBINE_PRODUCT_DETAIL_ACTIVITY,
                    ShopCartStringUtil.getUTF8Json(productDatas))).navigate();
            return;
        }
        // Every other item opens the product detail by SKU and default image, with an empty second
        // route argument.
        ProductDetail productDetail = new ProductDetail.Builder().mSkuId(item.productSkuId).mImgUrl(item
            .productDefaultImgUrl).build();
        String url = String.format(RouterRules.CI_START_PRODUCT_DETAIL_ACTIVITY,
            ShopCartStringUtil.getUTF8Json(productDetail), "");
        EjiupiRouter.getClient(this).build(url).navigate();
    }

    @Override
    public void onBackPressed() {
        Intent intent = null;
        // When opened after order submission, back starts the order list with from_commit and the
        // refresh flag; otherwise the flag only rides on the result intent. In both cases the
        // result code is RESULT_NEED_REFRESH, so the caller must read EXTRA_NEED_REFRESH to know
        // whether anything changed.
        if (getIntent().getBooleanExtra("from_commit", false)) {
            intent = new Intent(this, OrderListActivity.class);
            intent.putExtra("from_commit", true);
            intent.putExtra(EXTRA_NEED_REFRESH, needRefresh);
            startActivity(intent);
        } else {
            intent = new Intent();
            intent.putExtra(EXTRA_NEED_REFRESH, needRefresh);
        }
        setResult(RESULT_NEED_REFRESH, intent);

        finish();
    }

    @Override
    public void onPaymentSuccess(int payType, String data) {
        // Delegates with a null message, so both payment paths share the toast, reload and result
        // logic.
        onShowDialogPaySuccess(payType, null);
    }

    /**
     * Lets code outside this class set the flag that onBackPressed returns.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    protected void onDestroy() {
        // Both null checks cover a destroy after initDatas returned early without building the
        // layout; merge-package timers and the bottom countdown are stopped before the base
        // teardown.
        if (detailsLayout != null) {
            detailsLayout.releaseMergePackageTimers();

        }

        if (detailsLayout != null && detailsLayout.bottomLayout != null) {
            detailsLayout.bottomLayout.cancelCountdown();
        }
        super.onDestroy();
    }

    /**
     * 获取页面id
     *
     * @return id
     */
    @Override
    protected String getPageId() {
        return "Order";
    }

    /**
     * 设置页面名称
     *
     * @return 页面名称
     */
    @Override
    protected String setPageName() {
        return "订单详情";
    }

    /**
     * 埋点开始时调用
     *
     * @return 业务参数
     */
    @Override
    protected <T> Object getPageStartBusiness() {
        return getPageArgs();
    }

    /**
     * 埋点结束
     *
     * @return 业务参数
     */
    @Override
    protected <T> Object getPageEndBusiness() {
        return getPageArgs();
    }

    private Map<String, Object> getPageArgs() {
        // Either value may be null, since the screen can be opened with only one of them.
        return new Arg
            .Builder()
            .put("OrderId", orderBatchId)
            .put("OrderNo", orderBatchNo)
            .build()
            .getArgs();
    }
}
