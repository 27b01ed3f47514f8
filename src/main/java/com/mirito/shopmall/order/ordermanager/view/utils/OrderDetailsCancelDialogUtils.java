/*
 * Shows the cancel-order dialog for the order details activity and reacts to the cancel result.
 * Confirming the dialog passes the chosen reason and remark back to the activity's
 * submitCancelOrder. When the activity reports the outcome through onCancelOrderResult, a toast or
 * a refund notice dialog follows.
 */
package com.mirito.shopmall.order.ordermanager.view.utils;

import android.text.method.LinkMovementMethod;

import com.ejiupi2.common.dialog.DefaultNoticeDialog;
import com.ejiupi2.common.tools.RefundInstructionsUtils;
import com.landingtech.tools.utils.StringUtil;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.view.Constacts;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity;
import com.mirito.shopmall.order.ordermanager.view.widget.OrderCancelDialog;

public class OrderDetailsCancelDialogUtils {

    private OrderDetailsActivity activity;
    public OrderCancelDialog cancelDialog;

    public OrderDetailsCancelDialogUtils(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    /***
     * 取消订单
     */
    public void showCancelDialog(final String orderId, final int payableMode, final String refundDesc) {
        // cancelDialog is set to null right after each show, so this branch builds a fresh dialog
        // on every call. The reasons check would also rebuild any kept dialog that has no reasons.
        if (cancelDialog == null || cancelDialog.reasons.isEmpty()) {
            cancelDialog = new OrderCancelDialog(activity);
            cancelDialog.setCanceClickListener(new OrderCancelDialog.OnClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm(String reason, String remark) {
                    // The confirm callback captures this call's orderId, payableMode and refundDesc,
                    // so a reused dialog would submit stale values.
                    activity.submitCancelOrder(orderId, payableMode, reason, remark, refundDesc);
                }
            });
        }
        cancelDialog.showWithHint(false);
        cancelDialog = null;
    }

    /**
     * Example: online payment mode with a non-empty refund state opens the notice dialog. Any
     * other mode, or an empty state, shows only the success toast.
     */
    public void onCancelOrderResult(int payableMode, String refundApplyState) {
        // 在线支付且有退款申请状态时，弹窗显示退款说明
        if (Constacts.OrderPayableMode.在线支付.state == payableMode && !StringUtil.isEmpty(refundApplyState)) {
            showRefundNotice(refundApplyState);
        } else {
            ToastUtils.show(activity, "取消订单成功");
        }
    }

    private void showRefundNotice(String refundApplyState) {
        // Skips the dialog when the activity is missing or finishing, because showing a dialog on
        // a finishing activity can fail.
        if (activity != null && !activity.isFinishing()) {
            DefaultNoticeDialog tipsDialog = new DefaultNoticeDialog(activity);
            tipsDialog.setTitle("取消订单成功");
            // Set before the text is filled so that clickable spans in the refund text respond to
            // taps.
            tipsDialog.contentTV.setMovementMethod(LinkMovementMethod.getInstance());
            new RefundInstructionsUtils(activity).showRefundInstructionsAndSetText(tipsDialog.contentTV,
                    refundApplyState);
            // Leaves a single acknowledge button that has no listener of its own.
            tipsDialog.hideCancelBtn();
            tipsDialog.setSureClick("我知道了", null);
            tipsDialog.show();
        }
    }

}
