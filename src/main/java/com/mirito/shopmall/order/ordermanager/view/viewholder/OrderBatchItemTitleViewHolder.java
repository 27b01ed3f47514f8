/*
 * Shows a batch order's orderTime as the text of its title row. The holder keeps no order
 * reference, so bindTime must run on every bind to replace the text left from the row's earlier
 * use.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;

/**
 * 主订单标题View的ViewHolder
 */

public class OrderBatchItemTitleViewHolder extends BaseViewHolder {
    private TextView timeText;//主订单时间

    public OrderBatchItemTitleViewHolder(View itemView) {
        super(itemView);
        timeText = (TextView) itemView.findViewById(R.id.tv_order_batch_time);
    }

    public void bindTime(OrderBatchVO orderBatch) {
        // The time string is shown exactly as received, with no formatting.
        timeText.setText(orderBatch.orderTime);
    }
}
