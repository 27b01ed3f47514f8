/*
 * Defines the model, presenter and view roles for loading an order's trace. The presenter takes
 * the same two ids as the model's fetch, and the view receives either an OrderTraceVO to show or
 * an error code, plus a hide-progress signal.
 */
package com.mirito.shopmall.order.ordermanager.contract;

import android.content.Context;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.OrderTraceVO;

/**
 * Trace lookup takes the batch id and, for one package, its sub-order id.
 */
public interface OrderTraceContract {

    interface Model {
        void fetchOrderTrace(Context context, String orderBatchId, String subOrderId, BaseModelDialogCallback callback);
    }

    interface Presenter {
        void loadOrderTrace(String orderBatchId, String subOrderId);
    }

    interface View {
        void hideProgress();

        void showErrorCode(int errorCode);

        void showOrderTrace(OrderTraceVO orderTraceVO);
    }
}
