/*
 * Groups the order details screen's dialogs: discount detail, payment product list, cancel order,
 * and delete-package confirmation. The discount and payment dialogs are kept in fields, so a
 * dialog that is still showing is dismissed before its replacement is built. Cancel handling is
 * delegated to one OrderDetailsCancelDialogUtils, created once with the activity.
 */
package com.mirito.shopmall.order.ordermanager.view.utils;

import android.content.Context;
import android.view.View;

import com.ejiupi2.common.dialog.DefaultNoticeDialog;
import com.mirito.shopmall.order.ordermanager.contract.OrderDetailsContract;
import com.mirito.shopmall.order.ordermanager.presenter.OrderDetailsConfirmPresenter;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.DiscountEntity;
import com.mirito.shopmall.order.ordermanager.view.widget.PaymentProductDialog;
import com.mirito.shopmall.order.ordermanager.view.widget.ProductDiscountDialog;

public class OrderDetailsDialogUtils {
    private ProductDiscountDialog discountDialog;
    private PaymentProductDialog paymentDialog;
    private OrderDetailsCancelDialogUtils cancelDialogUtils;

    /**
     * Cancel submissions are sent back to this activity. The Context parameters of the other
     * methods are used only to build those methods' own dialogs.
     */
    public OrderDetailsDialogUtils(OrderDetailsActivity context) {
        this.cancelDialogUtils = new OrderDetailsCancelDialogUtils(context);
    }

    /**
     * 优惠详情
     */
    public void showDiscountDialog(Context context, DiscountEntity discountEntity) {
        // Dismissing first keeps two discount dialogs from stacking when this is called again
        // while one is still open.
        if (discountDialog != null && discountDialog.isShowing()) {
            discountDialog.dissMiss();
        }
        // A new dialog is built on every call instead of rebinding the old one.
        discountDialog = new ProductDiscountDialog(context);
        discountDialog.bindDiscount(discountEntity);
    }

    /**
     * 支付弹出窗口
     */
    public void showPaymentDialog(Context context, final OrderDetailsVO orderDetailsVO, OrderDetailsContract.View view) {
        if (paymentDialog != null && paymentDialog.isShowing()) {
            paymentDialog.dissMiss();
        }
        paymentDialog = new PaymentProductDialog(context);
        // Throws NullPointerException if orderDetailsVO is null. The view receives the payment
        // dialog's callbacks.
        paymentDialog.showProducts(orderDetailsVO.getPaymentProducts());
        paymentDialog.setListener(view);
    }


    /***
     * 取消订单
     */
    public void showCancelDialog(final String orderId, final int payableMode, final String refundDesc) {
        cancelDialogUtils.showCancelDialog(orderId, payableMode, refundDesc);
    }

    /**
     * Call after the cancel request returns, so the matching toast or refund notice appears.
     */
    public void onCancelOrderResult(int payableMode, String refundApplyState) {
        cancelDialogUtils.onCancelOrderResult(payableMode, refundApplyState);
    }

    /**
     * 显示删除子订单dialog
     */
    public void showDeleteConfirmDialog(Context context, final String subOrderId,
                                        final OrderDetailsConfirmPresenter confirmPresenter) {
        // A new dialog per call; confirming calls deleteSubOrder with the sub-order id, and
        // nothing happens if the presenter is null.
        DefaultNoticeDialog tipsDialog = new DefaultNoticeDialog(context);
        tipsDialog.setTitle("确认删除？");
        tipsDialog.setContent("您确认删除该包裹吗？");
        tipsDialog.setCancelClick("取消", null);
        tipsDialog.setSureClick("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmPresenter != null) {
                    confirmPresenter.deleteSubOrder(subOrderId);
                }
            }
        });
        tipsDialog.show();
    }

}
