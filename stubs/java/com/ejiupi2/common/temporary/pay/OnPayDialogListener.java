// Stand-in for the host app's common library (payment): the answers of the pay dialog.
package com.ejiupi2.common.temporary.pay;

/**
 * Answers of the pay dialog opened by BaseMvpActivity.createPayDialog.
 */
public interface OnPayDialogListener {

    void onShowDialogPaySuccess(int payType, String msg);

    void onShowDialogPayFailed(int payType, String msg);

    void onPaymentSuccess(int payType, String data);
}
