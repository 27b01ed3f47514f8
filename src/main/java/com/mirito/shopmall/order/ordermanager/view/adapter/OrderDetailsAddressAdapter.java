/*
 * Shows exactly one address row for an order's details, bound from the address of the
 * OrderDetailsVO passed to setDetails. The row count is fixed at 1 whether or not details are set,
 * so setDetails must be called before the list binds. setDetails does not notify by itself.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.productnew.adapter.BaseAdapter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsAddressViewHolder;

public class OrderDetailsAddressAdapter extends BaseAdapter {

    private OrderDetailsVO details;

    public OrderDetailsAddressAdapter(LayoutHelper helper) {
        super(helper);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderDetailsAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ordermanagernew_order_details_address, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only the address holder this adapter creates is bound, and any other holder is left
        // unchanged.
        if (holder instanceof OrderDetailsAddressViewHolder) {
            ((OrderDetailsAddressViewHolder) holder).bindAddress(details.address);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * This only stores the reference, so the caller must notify after replacing it for the new
     * address to show.
     */
    public void setDetails(OrderDetailsVO details) {
        this.details = details;
    }
}
