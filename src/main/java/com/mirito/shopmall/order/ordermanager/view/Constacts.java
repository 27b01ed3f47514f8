/*
 * Holds the order module's constants, an enum whose single value carries its int code.
 */
package com.mirito.shopmall.order.ordermanager.view;

/**
 * 订单模块常量
 */
public class Constacts {

    /**
     * 子订单支付方式，state 与 SubOrderVO.paymentMode 比较
     */
    public enum OrderPayableMode {
        在线支付(1);

        public int state;

        OrderPayableMode(int state) {
            this.state = state;
        }
    }
}
