/*
 * Callbacks from the order batch list for paying, opening an order's detail or trace, returning,
 * cancelling sub-orders in bulk, switching tabs, and fetching the server time.
 */
package com.mirito.shopmall.order.ordermanager.view.listener;

import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.CancleSubOrderVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;

import java.util.List;

public interface OrderBatchItemListener {

    /**
     * 付款
     */
    void onPayClick(OrderBatchVO orderBatch, int position);

    /**
     * 跳转到订单详情
     */
    void onOrderDetailClick(String orderBatchId);

    /**
     * 批量取消子订单
     */

    void onCancelSubOrders(int position, List<CancleSubOrderVO> cancelSubOrders);

    /**
     * 跳转到订单跟踪
     */
    void onTraceClick(String orderBatchId);

    /**
     * Takes the batch number, whereas the detail and trace callbacks take the batch id.
     */
    void onReturnClick(String orderBatchNo);

    /**
     * @return 服务器时间
     */
    String getServiceTime();


    /**
     * tab切换监听
     */
    void onTabChanged(int orderState);



}
