/*
 * Fills the amount row of an order card with the discount, the deposit, and either the balance or
 * the amount paid. bindAmounts branches on whether the order is a deposit product. Deposit orders
 * show the deposit and final payment; other orders show the payable amount plus an empty
 * placeholder.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.common.rsbean.OrderVO;
import com.ejiupi2.common.tools.SpannableTools;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;

public class ChangePackageItemAmountViewHolder extends BaseViewHolder {

    public TextView discountText;

    public TextView depositText;

    public TextView balanceText;

    public TextView emptyView;

    public ChangePackageItemAmountViewHolder(View itemView) {
        super(itemView);
        discountText = (TextView) itemView.findViewById(R.id.tv_youhui);
        depositText = (TextView) itemView.findViewById(R.id.tv_dingjin_all);
        balanceText = (TextView) itemView.findViewById(R.id.tv_weikuan);
        emptyView = (TextView) itemView.findViewById(R.id.tv_empty);
    }

    public void bindAmounts(OrderVO order) {
        // A zero or negative discount clears the text, so a recycled row never keeps an old value.
        if (order.getLesAmount() > 0) {
            discountText.setText("优惠 " + StringUtil.getAmountPrefix() + StringUtil.formatAmount(order.getLesAmount()));
        } else {
            discountText.setText("");
        }
        depositText.setVisibility(order.isDepositProduct() ? View.VISIBLE : View.GONE);
        // Example: a deposit order labels the balance 尾款 and uses finalAmount; any other order
        // labels it 实付款 and uses payableAmount. finalAmount is dereferenced only for deposit
        // orders.
        String balance = order.isDepositProduct() ? "尾款 " + StringUtil.getAmountPrefix()
                + StringUtil.formatAmount(order.finalAmount.doubleValue()) : "实付款 "
                + StringUtil.getAmountPrefix() + StringUtil.formatAmount(order.payableAmount);
        balanceText.setText(balance);
        String deposit = "订金 " + StringUtil.getAmountPrefix() + StringUtil.formatAmount(order.depositAmount);
        depositText.setText(deposit);
        // Each text is first set as plain text, then read back and replaced with the span
        // SpannableTools builds from that string.
        CharSequence depositSpanableString = SpannableTools.getSpanableString(depositText.getText().toString(),
                mContext);
        depositText.setText(depositSpanableString);
        CharSequence balanceSpanableString = SpannableTools.getSpanableString(balanceText.getText().toString(),
                mContext);
        balanceText.setText(balanceSpanableString);
        if (order.isDepositProduct()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
