package com.mirito.shopmall.order.ordermanager.contract;

import android.content.Context;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;

import java.util.List;

/**
 * Loads batch orders one page at a time, filtered by a state code.
 */
public interface OrderBatchContract {

    interface Model {
        void fetchBatchOrders(Context context, int pageNo, int pageSize, int state, BaseModelDialogCallback callback);
    }

    interface Presenter {
        void loadBatchOrders(int pageNo, int pageSize, int state);
    }

    interface View {
        void showProgress();

        void showErrorCode(int errorCode);

        /**
         * state is returned with the data so the view can match results to the tab that asked for
         * them.
         */
        void showBatchOrders(List<OrderBatchVO> orderBatchVOs, String modelName, int state);
    }
}
