/*
 * Defines the model, presenter and view roles for the screen that lists orders which can be
 * complained about or commented on. The presenter's two load calls pair with the model's two
 * fetches, and each takes a page number and a page size. The view gets back whole orders with the
 * server time, or a list of sub-orders, plus signals to hide progress and to show an error code.
 */
package com.mirito.shopmall.order.ordermanager.contract;

import android.content.Context;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.rsbean.OrderVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;

import java.util.List;

public interface ChangePackageContract {

    interface Model {
        void fetchComplainableOrders(Context context, int pageNo, int pageSize, BaseModelDialogCallback callback);

        void fetchCommentableOrders(Context context, int pageNo, int pageSize, BaseModelDialogCallback callback);
    }

    interface Presenter {
        void loadComplainableOrders(int pageNo, int pageSize);

        void loadCommentableOrders(int pageNo, int pageSize);
    }

    interface View {
        void hideProgress();

        void showErrorCode(int errorCode);

        /**
         * serviceTime is the server's current time, which the rows count down against.
         */
        void showOrders(List<OrderVO> orderVOs, String serviceTime);

        void showSubOrders(List<SubOrderVO> subOrders);
    }
}
