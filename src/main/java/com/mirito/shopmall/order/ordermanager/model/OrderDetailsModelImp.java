/*
 * Sends the order-detail requests: two lookups and three sub-order actions. Each one is a single
 * ApiUtils.post to its own ApiUrls entry, and the reply goes to the caller's callback. The lookups
 * wrap a single id in an RQData, while cancel, delete and confirm post the RequestParams exactly
 * as the caller built them.
 */
package com.mirito.shopmall.order.ordermanager.model;

import android.content.Context;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.rqbean.base.RequestParams;
import com.ejiupi2.common.tools.ApiUrls;
import com.ejiupi2.common.tools.ApiUtils;
import com.ejiupi2.commonbusiness.businessmodel.base.RQData;
import com.mirito.shopmall.order.ordermanager.contract.OrderDetailsContract;

public class OrderDetailsModelImp implements OrderDetailsContract.Model {

    @Override
    public void fetchOrderDetail(Context context, String orderBatchId, BaseModelDialogCallback callback) {
        // The batch id is sent as the whole request body.
        ApiUtils.post(context, ApiUrls.获取订单详情.getUrl(context), new RQData(context, orderBatchId), callback);
    }

    @Override
    public void fetchOrderDetailByOrderNo(Context context, String orderNo, BaseModelDialogCallback callback) {
        // Same body shape as fetchOrderDetail, but the order number goes to a different URL. The
        // caller must choose the method that matches the identifier it holds.
        ApiUtils.post(context, ApiUrls.orderNo获取订单详情.getUrl(context), new RQData(context, orderNo), callback);
    }

    @Override
    public void cancelOrder(Context context, RequestParams requestParams, BaseModelDialogCallback callback) {
        // This method and the two after it add nothing to the params. Whatever ids and fields the
        // presenter put in are what the server receives.
        ApiUtils.post(context, ApiUrls.订单取消.getUrl(context), requestParams, callback);
    }

    @Override
    public void deleteSubOrder(Context context, RequestParams requestParams, BaseModelDialogCallback callback) {
        ApiUtils.post(context, ApiUrls.删除子订单.getUrl(context), requestParams, callback);
    }

    @Override
    public void confirmSubOrderReceipt(Context context, RequestParams requestParams, BaseModelDialogCallback callback) {
        ApiUtils.post(context, ApiUrls.确认收货子订单.getUrl(context), requestParams, callback);
    }

}
