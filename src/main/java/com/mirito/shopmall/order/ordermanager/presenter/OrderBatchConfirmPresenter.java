/*
 * Fetches one page of batch orders filtered by state and forwards it to the view. loadBatchOrders
 * passes page number, page size and state to the model together with the shared callback. Its
 * success delivers the list, serviceTime and totalPages, and its failure reports only the error
 * code.
 */
package com.mirito.shopmall.order.ordermanager.presenter;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.rsbean.base.RSBase;
import com.ejiupi2.common.rsbean.base.RSBaseDataList;
import com.ejiupi2.common.temporary.mvpbase.BasePresenter;
import com.mirito.shopmall.order.ordermanager.contract.OrderBatchContract;
import com.mirito.shopmall.order.ordermanager.model.OrderBatchModelImp;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;

/**
 * 以下代码为订单页面批次订单Presenter实现类
 */
public class OrderBatchConfirmPresenter extends BasePresenter<OrderBatchContract.View> implements OrderBatchContract.Presenter {

    /**
     * One callback is reused for every page load. Its after hook always asks the view to hide
     * progress, whether the request succeeded or failed.
     */
    private BaseModelDialogCallback<RSBaseDataList<OrderBatchVO>> callback = new BaseModelDialogCallback<RSBaseDataList<OrderBatchVO>>(null) {

        @Override
        public void success(RSBase result) {
            // The raw cast requires the model to deliver an RSBaseDataList; any other RSBase
            // subtype would throw ClassCastException here.
            handleBatchOrders((RSBaseDataList) result);
        }

        @Override
        public void after() {
            super.after();
            if (mView != null) {
                mView.hideProgress();
            }
        }

        public void handleBatchOrders(RSBaseDataList<OrderBatchVO> result) {
            if (mView != null && result != null) {
                // Nothing is shown when mView or result is null, but progress is still hidden by
                // after().
                mView.showBatchOrders(result.data, result.serviceTime, result.totalPages);
            }
        }

        @Override
        public void failed(int code, Exception e, RSBase rsBase) {
            if (mView != null) {
                mView.showErrorCode(code);
            }
        }
    };
    private OrderBatchContract.Model model = new OrderBatchModelImp();

    @Override
    public void loadBatchOrders(int pageNo, int pageSize, int state) {
        if (model != null) {
            model.fetchBatchOrders(mContext, pageNo, pageSize, state, callback);
        }
    }

}
