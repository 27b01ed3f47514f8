/*
 * Holds order item lists in one shared instance. addItems appends to a list created on first use,
 * getItems returns that same list, and clearItems empties it. Repeated adds accumulate, so callers
 * must clear the list before storing a new set.
 */
package com.mirito.shopmall.order.ordermanager.view.utils;

import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;

import java.util.ArrayList;
import java.util.List;

/***
 * 临时存储Holder
 */

public class OrderDetailsCommondityDataHolder {

    private static final OrderDetailsCommondityDataHolder instance = new OrderDetailsCommondityDataHolder();

    private List<OrderItemVO> items;

    public static OrderDetailsCommondityDataHolder getInstance() {
        return instance;
    }

    public List<OrderItemVO> getItems() {
        return items;
    }

    public void addItems(List<OrderItemVO> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    public void clearItems() {
        if(items != null){
            items.clear();
        }
    }

}
