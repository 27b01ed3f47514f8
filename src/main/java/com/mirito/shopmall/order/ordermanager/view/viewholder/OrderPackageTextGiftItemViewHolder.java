/*
 * Renders one text gift as a single line: "送", the buy count after subZeroAndDot, the sale unit
 * (empty when missing), four spaces, then the product name.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.common.tools.DisplayUtil;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;

public class OrderPackageTextGiftItemViewHolder extends BaseViewHolder {

    private TextView giftTextView;


    public OrderPackageTextGiftItemViewHolder(View itemView) {
        super(itemView);
        giftTextView = (TextView) itemView.findViewById(R.id.iv_gitf_text_desc);
    }


    public void bindGiftItem(OrderItemVO orderItem) {
        giftTextView.setText("送" + DisplayUtil.subZeroAndDot(orderItem.getBuyCountMsg()) + StringUtil.nullToEmpty(orderItem.saleUnit) + "    " + orderItem
                .productName);
    }
}
