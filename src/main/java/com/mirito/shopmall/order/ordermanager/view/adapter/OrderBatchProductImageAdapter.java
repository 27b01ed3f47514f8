/*
 * Specialises the shared product-image strip so that tapping an image opens the batch's order
 * detail through the listener. A tap does nothing until a listener and a non-empty batch id have
 * both been set.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderBatchItemListener;

public class OrderBatchProductImageAdapter extends OrderProductImageAdapterBase {

    private OrderBatchItemListener listener;

    private String orderBatchId;

    @Override
    public void onImageClick() {
        if (listener != null && !StringUtil.isEmpty(orderBatchId)) {
            listener.onOrderDetailClick(orderBatchId);
        }
    }

    public void setListener(OrderBatchItemListener listener) {
        this.listener = listener;
    }

    public void setOrderBatchId(String orderBatchId) {
        this.orderBatchId = orderBatchId;
    }
}
