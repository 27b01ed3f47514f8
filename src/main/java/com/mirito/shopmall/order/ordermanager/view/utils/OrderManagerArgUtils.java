/*
 * Sends order analytics events through YJPAgent. Both methods build an argument map with the order
 * id and a button code, then send an Order_Operation event. They differ only in whether the order
 * state is included and which page id is attached.
 */
package com.mirito.shopmall.order.ordermanager.view.utils;

import com.ejiupi2.common.agentbean.Arg;
import com.yjp.analytics.EvenBaseArg;
import com.yjp.analytics.YJPAgent;

/**
 * 订单模块触发定义事件
 */

public class OrderManagerArgUtils {

    private static final String ORDER_PAGE_ID = "Order";
    private static final String ORDER_LIST_PAGE_ID = "Order_List";

    private static OrderManagerArgUtils instance;

    public static OrderManagerArgUtils getInstance() {
        if(instance == null) {
            instance = new OrderManagerArgUtils();
        }
        return instance;
    }

    /**
     * 用户对订单每进行一次操作
     */
    public void trackOrderOperation(String orderId, int state, int button) {
        // State and button are ints converted to strings; for example, state 2 and button 5 are
        // sent as "2" and "5".
        Arg arg = new Arg.Builder()
                .put("OrderId", orderId)
                .put("OrderState", String.valueOf(state))
                .put("OrderOperationButton", String.valueOf(button))
                .build();
        EvenBaseArg eventMsg = new EvenBaseArg("Order_Operation", "订单_订单操作", arg.getArgs());
        eventMsg.setPageID(ORDER_PAGE_ID);
        YJPAgent.onEvent(eventMsg);
    }

    /**
     * 用户对订单每进行一次操作
     */
    public void trackOrderListOperation(String orderId, int button) {
        Arg arg = new Arg.Builder()
                .put("OrderId", orderId)
                .put("OrderOperationButton", String.valueOf(button))
                .build();
        // Uses the same event name as trackOrderOperation, so only the Order_List page id tells
        // the two sources apart.
        EvenBaseArg eventMsg = new EvenBaseArg("Order_Operation", "订单_订单操作", arg.getArgs());
        eventMsg.setPageID(ORDER_LIST_PAGE_ID);
        YJPAgent.onEvent(eventMsg);
    }

}
