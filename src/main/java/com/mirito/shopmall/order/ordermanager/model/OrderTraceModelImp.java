/*
 * Posts the order-trace request. fetchOrderTrace packs the batch id and the sub-order id into a
 * request OrderTraceVO, wraps it in an RQData, and posts it to the trace URL. The callback
 * receives the reply.
 */
package com.mirito.shopmall.order.ordermanager.model;

import android.content.Context;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.tools.ApiUrls;
import com.ejiupi2.common.tools.ApiUtils;
import com.ejiupi2.commonbusiness.businessmodel.base.RQData;
import com.mirito.shopmall.order.ordermanager.contract.OrderTraceContract;
import com.mirito.shopmall.order.ordermanager.view.bean.rqvo.OrderTraceVO;

public class OrderTraceModelImp implements OrderTraceContract.Model {

    @Override
    public void fetchOrderTrace(Context context, String orderBatchId, String subOrderId, BaseModelDialogCallback callback) {
        // This OrderTraceVO is the request class from view.bean.rqvo. The contract's OrderTraceVO,
        // which the view shows, is a different class from rsvo that has the same name.
        OrderTraceVO orderTraceVO = new OrderTraceVO(orderBatchId, subOrderId);
        // Batch id and sub-order id go together as one body.
        RQData<OrderTraceVO> postOrderTraceVO = new RQData<>(context, orderTraceVO);
        ApiUtils.post(context, ApiUrls.获取订单轨迹.getUrl(context), postOrderTraceVO, callback);
    }


}
