/*
 * Draws one tab of the order-list tab bar. The label comes from an OrderListTabState, and the
 * checked flag switches the text color, the weight and the underline.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;

/**
 * 待付款/AllOrder顶部TabBar的每个itemViewHolder
 */

public class OrderBatchTabViewHolder extends BaseViewHolder {
    private TextView stateText;//tabBar文案
    private View underline;//选中状态下的下标线

    public OrderBatchTabViewHolder(View itemView) {
        super(itemView);
        stateText = (TextView) itemView.findViewById(R.id.tv_order_state);
        underline = itemView.findViewById(R.id.line);
    }

    public void bindTab(ApiConstants.OrderListTabState state, boolean checked) {
        //TabBar文案与选中状态
        stateText.setText(state.name());
        // Checked gives red, bold text with a visible underline; unchecked gives black, normal
        // text with the underline GONE.
        stateText.setTextColor(ContextCompat.getColor(mContext, checked ? R.color.red0_v2 : R.color.black));
        stateText.setTypeface(Typeface.defaultFromStyle(checked ? Typeface.BOLD : Typeface.NORMAL));
        underline.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
