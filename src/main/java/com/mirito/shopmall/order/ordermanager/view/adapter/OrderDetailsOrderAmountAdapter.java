/*
 * Renders a single order amount row: one item with the fixed view type 8, inflated as an amount
 * holder and bound with the order details last set. The details are read only at bind time, so a
 * call to setOrderDetails shows up the next time the row is bound.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.productnew.adapter.BaseAdapter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsOrderAmountHolder;

public class OrderDetailsOrderAmountAdapter extends BaseAdapter {

    /**
     * Null until setOrderDetails runs; bind passes it on unchanged.
     */
    private OrderDetailsVO orderDetails;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public OrderDetailsOrderAmountAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderDetailsOrderAmountHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ordermanagernew_order_details_order_amount, parent, false));
    }

    /**
     * The cast holds because createItemViewHolder only ever creates an amount holder.
     */
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        ((OrderDetailsOrderAmountHolder) holder).bind(orderDetails);
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    @Override
    public int getItemCount() {
        // The count stays 1 even before any details are set.
        return 1;
    }

    /**
     * 更新订单
     */
    public void setOrderDetails(OrderDetailsVO orderDetails) {
        this.orderDetails = orderDetails;
    }
}
