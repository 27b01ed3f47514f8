package com.mirito.shopmall.order.ordermanager.contract;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.rqbean.base.RequestParams;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;
import com.mirito.shopmall.order.ordermanager.view.widget.PaymentProductDialog;

import java.util.List;

/**
 * Order detail screen contract. Loading is by batch id or by order number, and the view also
 * handles the payment product dialog.
 */
public interface OrderDetailsContract {

    interface Model {
        void fetchOrderDetail(Context context, String orderBatchNo, BaseModelDialogCallback callback);

        void fetchOrderDetailByOrderNo(Context context, String orderNo, BaseModelDialogCallback callback);

        void cancelOrder(Context context, RequestParams params, BaseModelDialogCallback callback);

        void deleteSubOrder(Context context, RequestParams params, BaseModelDialogCallback callback);

        void confirmSubOrderReceipt(Context context, RequestParams params, BaseModelDialogCallback callback);
    }

    interface Presenter {
        void loadOrderDetail(String orderBatchId);

        void loadOrderDetailByOrderNo(String orderNo);

        /**
         * reason is a code. otherReason, operate and operator are sent with it as given.
         */
        void cancelOrder(String orderNo, int reason, String otherReason, String operate, String operator);

        void deleteSubOrder(String orderNo);

        void confirmSubOrderReceipt(String subOrderNumber);
    }

    interface View extends PaymentProductDialog.PaymentProductDialogListener {
        void showProgress();

        void showErrorMessage(int errorCode, String modelName);

        void showOrderDetails(List<DelegateAdapter.Adapter> adapters, OrderDetailsVO orderDetailsVO, String errorMsg);

        void showDialogMessage(String message);

        /**
         * actionType tells cancel, delete and confirm results apart, since they share one
         * callback.
         */
        void showActionResult(String actionType, int resultCode);

        void showOrderItem(OrderItemVO orderItemVO);

        void showTips(String errorMsg, String modelName);

        void showMessage(String errorMsg);

        void showOrderItems(String errorMsg, List<OrderItemVO> orderItems);

        /**
         * fromType gives the origin of the request along with from.
         */
        void showResult(String from, int fromType, String errorMsg);

        void showOrderNos(List<String> orderNos);

        /**
         * status is a numeric code sent with its display text.
         */
        void showStatus(String orderStatus, int status);
    }

}
