/*
 * A plain RecyclerView.ViewHolder, not a BaseViewHolder, that shows one discount line as a label
 * and an amount.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.DiscountItemEntity;

/**
 * Description : 商品优惠详情条目
 */
public class ProductDiscountItemViewHolder extends RecyclerView.ViewHolder {
    private TextView discountLabelText;
    private TextView discountAmountText;


    public ProductDiscountItemViewHolder(View itemView) {
        super(itemView);
        discountLabelText = (TextView) itemView.findViewById(R.id.iv_discount_lable);
        discountAmountText = (TextView) itemView.findViewById(R.id.iv_discount_amount);
    }

    /**
     * Both values are shown as given, so any formatting such as a currency sign must already be
     * part of discountAmount.
     */
    public void bindDiscountItem(DiscountItemEntity discountItem) {
        discountLabelText.setText(discountItem.discountLable);
        discountAmountText.setText(discountItem.discountAmount);
    }
}
