package com.mirito.shopmall.order.ordermanager.view.listener;

/**
 * Actions offered on a logistics trace entry: open detail, copy or call, and share.
 */
public interface OrderTraceItemListener {

    /**
     * 跳转到物流跟踪界面
     */
    void onTraceDetailClick(String logisticsId);

    /**
     * 复制快递单号
     */
    void onExpressCopy(String expressNo);

    /**
     * 给配送员打电话
     *
     * @param phone 配送员电话
     */
    void onExpressCall(String phone);

    /**
     * 分享物流跟踪
     */
    void onTraceShare(String logisticsId);

}
