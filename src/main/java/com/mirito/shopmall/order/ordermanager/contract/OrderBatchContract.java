/*
 * Defines the model, presenter and view roles for the paged list of batch orders. The presenter's
 * load and the model's fetch each take a page number, a page size and an int state filter. The
 * view gets back the batch orders with the server time and the page total, or else an error code,
 * and it also receives a signal to hide progress.
 */
package com.mirito.shopmall.order.ordermanager.contract;

import android.content.Context;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;

import java.util.List;

public interface OrderBatchContract {

    interface Model {
        void fetchBatchOrders(Context context, int pageNo, int pageSize, int state, BaseModelDialogCallback callback);
    }

    interface Presenter {
        void loadBatchOrders(int pageNo, int pageSize, int state);
    }

    interface View {
        void hideProgress();

        void showErrorCode(int errorCode);

        /**
         * serviceTime is the server's current time, and totalPages tells the view when to stop
         * loading more.
         */
        void showBatchOrders(List<OrderBatchVO> orderBatchVOs, String serviceTime, int totalPages);
    }
}
