package com.mirito.shopmall.order.ordermanager;

import android.content.Context;
import android.content.Intent;

import com.ejiupi.router.RouterCallback;
import com.ejiupi.router.annotations.RouterParam;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity;

public class OrderManagerServiceImpl {
    /**
     * The third argument is read under order_batch_id, as the route sends it, and stored under the
     * same key, which the detail screen reads.
     */
    public void getOrderDetailActivity(RouterCallback<Intent> callback,
                                       @RouterParam("context") Context context,
                                       @RouterParam("order_batch_id") String orderBatchId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("order_batch_id", orderBatchId);
        // Always reports code 0 with an empty message. A null orderBatchId is passed through unchanged.
        callback.callback(new RouterCallback.Result(0, "", intent));

    }
}
