package com.mirito.shopmall.order.ordermanager.view.listener;

import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.CancleSubOrderVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;

import java.util.List;

/**
 * Callbacks from a batch order row and its sub-orders; positions are adapter positions of the
 * parent row.
 */
public interface OrderBatchItemListener {

    /**
     * 跳转到批量拆单界面
     */
    void onOrderBatchClick(OrderBatchVO orderBatchVO, int parentPosition);

    /**
     * 跳转到订单详情
     */
    void onOrderDetailClick(String orderId);

    /**
     * 批量取消子订单
     */

    void onCancelSubOrders(int reason, List<CancleSubOrderVO> cancelSubOrders);

    /**
     * 跳转到支付界面
     */
    void onPayClick(String orderId);

    void onCancelClick(String orderId);

    /**
     * @return 批量拆单的ID
     */
    String getBatchOrderId();


    /**
     * tab切换监听
     */
    void onTabChanged(int position);



}
