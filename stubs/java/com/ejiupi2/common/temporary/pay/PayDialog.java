// Stand-in for the host app's common library (payment): the billing service's pay dialog, answering unpaid.
package com.ejiupi2.common.temporary.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landingtech.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing service is not part of this build. A plain dialog with the amount, the orders and
 * a pay button. Pressing the button answers unpaid
 * ({@link OnPayDialogListener#onShowDialogPayFailed}) and closes the dialog. Only a test may make
 * it answer paid, through {@link #answerPaid()} on the dialog from {@link #getShowing()}; nothing
 * in the app calls that.
 */
public class PayDialog {

    /** Pay type given with the answers: online payment (not ApiConstants.PayType.货到付款). */
    public static final int PAY_TYPE_ONLINE = 0;

    /** Message of the unpaid answer. */
    public static final String MSG_UNPAID = "支付未完成：支付服务不在此构建中";

    private static PayDialog showing;

    private final Dialog dialog;
    private final OnPayDialogListener listener;
    private final List<String> orderIds;
    private final double amount;
    private final Button payButton;

    public PayDialog(Context context, List<String> orderIds, double amount, ArrayList<RQPayOrder> payOrders,
            OnPayDialogListener listener) {
        this.listener = listener;
        this.orderIds = orderIds;
        this.amount = amount;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);

        TextView amountView = new TextView(context);
        amountView.setTextSize(18);
        amountView.setText("支付金额：" + StringUtil.formatAmountWithSymbol(amount));
        column.addView(amountView);

        if (payOrders != null) {
            for (RQPayOrder order : payOrders) {
                TextView orderView = new TextView(context);
                orderView.setText("订单 " + (order.orderNo != null ? order.orderNo : order.orderId)
                        + "  " + StringUtil.formatAmountWithSymbol(order.Amount));
                column.addView(orderView);
            }
        }

        payButton = new Button(context);
        payButton.setText("支付");
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerUnpaid();
            }
        });
        column.addView(payButton);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(column);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (showing == PayDialog.this) {
                    showing = null;
                }
            }
        });
    }

    /**
     * The pay dialog now open, or null.
     */
    public static PayDialog getShowing() {
        return showing;
    }

    public void show() {
        showing = this;
        dialog.show();
    }

    public double getAmount() {
        return amount;
    }

    public List<String> getOrderIds() {
        return orderIds;
    }

    public Button getPayButton() {
        return payButton;
    }

    private void close() {
        if (showing == this) {
            showing = null;
        }
        dialog.dismiss();
    }

    /**
     * The pay button: answers unpaid and closes.
     */
    private void answerUnpaid() {
        close();
        if (listener != null) {
            listener.onShowDialogPayFailed(PAY_TYPE_ONLINE, MSG_UNPAID);
        }
    }

    /**
     * For tests only: answers paid (online) and closes. Nothing in the app calls it.
     */
    public void answerPaid() {
        close();
        if (listener != null) {
            listener.onShowDialogPaySuccess(PAY_TYPE_ONLINE, null);
        }
    }
}
