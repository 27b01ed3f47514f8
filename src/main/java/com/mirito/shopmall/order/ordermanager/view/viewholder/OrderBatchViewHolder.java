/*
 * Hosts a vertical nested RecyclerView listing the sub-order rows of one batch order. The
 * CountDownTimeTextViewListener passed to the constructor goes into the single
 * OrderBatchItemAdapter the holder keeps. bindBatch supplies the index, order and item listener on
 * each bind and refreshes the whole inner list.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderBatchItemAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;
import com.mirito.shopmall.order.ordermanager.view.listener.CountDownTimeTextViewListener;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderBatchItemListener;

/**
 * 订单列表item里面主订单的ViewHolder
 */

public class OrderBatchViewHolder extends BaseViewHolder {
    private RecyclerView batchRecycler;//子订单的RecyclerView

    private OrderBatchItemAdapter batchAdapter;//子订单的RecyclerView的adapter

    public OrderBatchViewHolder(View itemView, final CountDownTimeTextViewListener listener) {
        super(itemView);
        batchRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_order_batchs);
        // Built once with the countdown listener. bindBatch never replaces it, so a holder keeps
        // the countdown listener it was created with.
        batchAdapter = new OrderBatchItemAdapter(listener);
        batchRecycler.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        batchRecycler.setAdapter(batchAdapter);
    }

    /**
     * The batch index is set before the order and the refresh, so the adapter builds its rows
     * with the current position.
     */
    public void bindBatch(OrderBatchVO orderBatchVO, OrderBatchItemListener listener, int batchIndex) {
        batchAdapter.setBatchIndex(batchIndex);
        batchAdapter.setOrder(orderBatchVO);
        batchAdapter.setListener(listener);
        batchAdapter.notifyDataSetChanged();
    }
}
