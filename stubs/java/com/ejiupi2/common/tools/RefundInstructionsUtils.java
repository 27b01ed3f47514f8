// Stand-in for the app's common tools library: the refund instructions shown under orders.
package com.ejiupi2.common.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the refund instructions in a text view.
 */
public class RefundInstructionsUtils {

    /** 退款说明文案。 */
    public static final String REFUND_INSTRUCTIONS =
            "退款说明：在线支付的订单取消后，款项将按原支付方式退回，预计1-7个工作日到账。";

    /**
     * The context is not needed: the text is fixed.
     */
    public RefundInstructionsUtils(Context context) {
    }

    /**
     * 显示退款说明并让文本可见。
     */
    public void showRefundInstructions(TextView textView) {
        showRefundInstructionsAndSetText(textView, null);
    }

    /**
     * 先显示给定的文字（如退款申请状态），再另起一行显示退款说明。
     */
    public void showRefundInstructionsAndSetText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(TextUtils.isEmpty(text) ? REFUND_INSTRUCTIONS : text + "\n" + REFUND_INSTRUCTIONS);
        textView.setVisibility(View.VISIBLE);
    }
}
