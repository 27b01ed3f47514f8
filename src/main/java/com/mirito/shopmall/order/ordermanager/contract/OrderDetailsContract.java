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
        void fetchOrderDetail(Context context, String orderBatchId, BaseModelDialogCallback callback);

        void fetchOrderDetailByOrderNo(Context context, String orderNo, BaseModelDialogCallback callback);

        void cancelOrder(Context context, RequestParams params, BaseModelDialogCallback callback);

        void deleteSubOrder(Context context, RequestParams params, BaseModelDialogCallback callback);

        void confirmSubOrderReceipt(Context context, RequestParams params, BaseModelDialogCallback callback);
    }

    interface Presenter {
        void loadOrderDetail(String orderBatchId);

        void loadOrderDetailByOrderNo(String orderNo);

        /**
         * Only the sub-order id, reason and remark are sent; payableMode and refundDesc are handed
         * back to the view once the cancel succeeds.
         */
        void cancelOrder(String subOrderId, int payableMode, String reason, String remark, String refundDesc);

        void deleteSubOrder(String subOrderId);

        void confirmSubOrderReceipt(String subOrderId);
    }

    interface View extends PaymentProductDialog.PaymentProductDialogListener {
        void onOrderChanged();

        void onOrderCancelled(int payableMode, String refundDesc);

        void showOrderDetails(List<DelegateAdapter.Adapter> adapters, OrderDetailsVO orderDetailsVO, String serviceTime);

        void deleteOrder(String subOrderId);

        /**
         * orderState is reported with the confirm action.
         */
        void confirmReceipt(String subOrderId, int orderState);

        void showOrderItem(OrderItemVO orderItemVO);

        void returnOrder(String subOrderId, String orderNo);

        void openOrderTrace(String subOrderId);

        void showOrderItems(String shopName, List<OrderItemVO> orderItems);

        /**
         * payableMode and refundDesc travel with the cancel request and come back to
         * onOrderCancelled.
         */
        void cancelOrder(String subOrderId, int payableMode, String refundDesc);

        void callDealer(List<String> telephones);

        /**
         * status is the load failure code, sent with the server's description.
         */
        void showLoadFailed(String message, int status);
    }

}
