/*
 * Wraps a single integer state in a serializable object.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rqvo;

import java.io.Serializable;

public class StateVO implements Serializable {
    public int state;

    public StateVO(int state) {
        this.state = state;
    }
}
