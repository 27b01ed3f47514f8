/*
 * Renders one order batch as a vertical block: a title row, one product row per displayed
 * sub-order, and a total-amount row at the end. The row count is the sub-order count plus 2, with
 * the title at position 0 and the total at the last position, so sub-order i sits at position i +
 * 1. Product rows and the total row receive a time string from getServiceTime, which asks the
 * listener and falls back to the device clock. Product rows also receive the countdown listener
 * given to the constructor. A tap on any row passes the batch id to the listener's order-detail
 * callback.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;
import com.mirito.shopmall.order.ordermanager.view.listener.CountDownTimeTextViewListener;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderBatchItemListener;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderBatchItemProductsViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderBatchItemTitleViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderBatchItemTotalAmountHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderBatchItemAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private OrderBatchVO order;

    private OrderBatchItemListener listener;

    private CountDownTimeTextViewListener countDownListener;

    public OrderBatchItemAdapter(CountDownTimeTextViewListener listener) {
        this.countDownListener = listener;
    }

    public void setOrder(OrderBatchVO order) {
        this.order = order;
    }

    public void setListener(OrderBatchItemListener listener) {
        this.listener = listener;
    }

    /**
     * Passed through to the total row as it stands; only setBatchIndex changes it.
     */
    private int batchIndex;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 4 and 5 give the product and total holders. Every other code, including the
        // title's 3, gets the title holder.
        if (viewType == 4) {
            return new OrderBatchItemProductsViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ordermanagernew_item_order_batch_productlist, parent, false),countDownListener);
        } else if (viewType == 5) {
            return new OrderBatchItemTotalAmountHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ordermanagernew_item_order_batch_totalamount, parent, false));
        }
        return new OrderBatchItemTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ordermanagernew_item_order_batch_title, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This returns early when no batch or sub-order list is set, because getItemCount then
        // reports 0 and the position maps to no data.
        if (position < 0 || order == null || order.displySubOrders == null || position >= getItemCount()) {
            return;
        }

        int type = getItemViewType(position);
        // Product rows subtract one from the position to skip the title, so position 1 binds
        // sub-order 0. The last argument is true only at position 1, the first product row.
        if (type == 4) {
            ((OrderBatchItemProductsViewHolder) holder).bindSubOrder(order.orderBatchId, order.displySubOrders.get(position - 1), order.orderTime, getServiceTime(), listener, position == 1);
        } else if (type == 5) {
            ((OrderBatchItemTotalAmountHolder) holder).bindTotal(order, batchIndex, getServiceTime());
            ((OrderBatchItemTotalAmountHolder) holder).setListener(listener);
        } else if (type == 3) {
            ((OrderBatchItemTitleViewHolder) holder).bindTime(order);
        }

        // This is set again on each bind. The listener field is read at click time, not at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderDetailClick(order.orderBatchId);
                }
            }
        });
    }

    // Falls back to the current time when the listener gives none
    private String getServiceTime() {
        // The listener gives the server time; the fallback formats the device clock in its
        // default zone.
        String serviceTime;
        // With no listener, or when the listener returns an empty string, the current time is
        // formatted instead, using a new SimpleDateFormat on each call.
        if (listener == null) {
            serviceTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        } else {
            serviceTime = listener.getServiceTime();
            if (StringUtil.isEmpty(serviceTime)) {
                serviceTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            }
        }
        return serviceTime;
    }

    @Override
    public int getItemCount() {
        if (order != null && order.displySubOrders != null) {
            // The two extra rows are the title and the total, so an empty sub-order list still
            // gives 2 rows: the title at 0 and the total at 1.
            return order.displySubOrders.size() + 2;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 3;
        } else if (position == getSubOrderCount() + 1) {
            return 5;
        }

        return 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    public void setBatchIndex(int batchIndex) {
        this.batchIndex = batchIndex;
    }

    /**
     * This repeats getItemCount's null checks so that getItemViewType agrees with it.
     */
    private int getSubOrderCount() {
        if (order != null && order.displySubOrders != null) {
            return order.displySubOrders.size();
        }
        return 0;
    }

}
