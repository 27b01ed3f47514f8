/*
 * Serializable bean for one trace group: a name, an icon URL and a skip URL, plus the list of
 * timed trace entries under it.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace;

import java.io.Serializable;
import java.util.List;

/**
 * @描述：OrderTraceVO
 */
public class TracesVO implements Serializable {

    public String traceName;
    public String traceIconUrl;
    public String traceSkipUrl;
    public List<TracesItemVO> traceItems;

    public TracesVO() {
    }
}
