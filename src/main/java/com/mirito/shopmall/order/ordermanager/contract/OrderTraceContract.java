package com.mirito.shopmall.order.ordermanager.contract;

import android.content.Context;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.OrderTraceVO;

/**
 * Trace lookup needs both the order number and the order time.
 */
public interface OrderTraceContract {

    interface Model {
        void fetchOrderTrace(Context context, String orderNumber, String orderTime, BaseModelDialogCallback callback);
    }

    interface Presenter {
        void loadOrderTrace(String orderNumber, String orderTime);
    }

    interface View {
        void showProgress();

        void showErrorCode(int errorCode);

        void showOrderTrace(OrderTraceVO orderTraceVO);
    }
}
