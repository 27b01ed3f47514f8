/*
 * Pairs a sub-order with its shop name for selection and cancelling. It has a public check flag
 * and a private flag for the cancel result, read and written through accessors. Both flags start
 * false.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch;

import java.io.Serializable;

/**
 * 可取消的子订单
 */
public class CancleSubOrderVO implements Serializable {
    public String shopName;
    public SubOrderVO subOrderVO;
    public boolean isCheck;
    private boolean cancleSuccess;

    public CancleSubOrderVO(String shopName, SubOrderVO sub) {
        this.shopName = shopName;
        this.subOrderVO = sub;
    }

    public void setCancleSuccess(boolean cancleSuccess) {
        this.cancleSuccess = cancleSuccess;
    }

    public boolean isCancleSuccess() {
        return cancleSuccess;
    }
}
