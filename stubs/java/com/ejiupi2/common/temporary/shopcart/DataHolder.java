// Stand-in for the host app's common library: in-memory hand-off of order items between screens.
package com.ejiupi2.common.temporary.shopcart;

import com.ejiupi2.common.rsbean.OrderItemVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items the host passes to the commodity list screen; the host fills it before opening
 * that screen, the screen reads and clears it.
 */
public class DataHolder {

    private static final DataHolder INSTANCE = new DataHolder();

    private ArrayList<OrderItemVO> orderData;

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps a copy of the items; null clears the holder.
     */
    public void setOrderData(List<OrderItemVO> items) {
        orderData = items == null ? null : new ArrayList<OrderItemVO>(items);
    }

    /**
     * The items last set, or null.
     */
    public ArrayList<OrderItemVO> getOrderData() {
        return orderData;
    }

    public void clearOrderData() {
        orderData = null;
    }
}
