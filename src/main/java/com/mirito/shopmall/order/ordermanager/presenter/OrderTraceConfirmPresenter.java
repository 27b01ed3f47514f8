/*
 * Fetches the trace of one sub-order within a batch and passes it to the view. loadOrderTrace
 * hands both ids to the model together with a callback held in a field. Its success shows
 * result.data through showOrderTrace, its failure reports only the error code, and every view call
 * is skipped while mView is null.
 */
package com.mirito.shopmall.order.ordermanager.presenter;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.rsbean.base.RSBase;
import com.ejiupi2.common.rsbean.base.RSBaseData;
import com.ejiupi2.common.temporary.mvpbase.BasePresenter;
import com.mirito.shopmall.order.ordermanager.contract.OrderTraceContract;
import com.mirito.shopmall.order.ordermanager.model.OrderTraceModelImp;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.OrderTraceVO;

/**
 * 以下代码为订单跟踪页面Presenter实现类
 */
public class OrderTraceConfirmPresenter extends BasePresenter<OrderTraceContract.View> implements OrderTraceContract.Presenter {

    /**
     * One callback is shared by all trace requests. The view is always asked to hide progress in
     * after(), after the base clean-up has run.
     */
    BaseModelDialogCallback<RSBaseData<OrderTraceVO>> callback = new BaseModelDialogCallback<RSBaseData<OrderTraceVO>>(null) {
        @Override
        public void success(RSBase rsBase) {
            // The raw cast assumes the model delivers an RSBaseData; any other RSBase subtype
            // would throw ClassCastException.
            handleOrderTrace((RSBaseData) rsBase);
        }

        @Override
        public void after() {
            super.after();
            if (mView != null) {
                mView.hideProgress();
            }
        }

        public void handleOrderTrace(RSBaseData<OrderTraceVO> rsBase) {
            if (mView != null && rsBase != null) {
                // Only data reaches the view; the response's serviceTime is dropped.
                mView.showOrderTrace(rsBase.data);
            }
        }

        @Override
        public void failed(int code, Exception e, RSBase rsBase) {
            if (mView != null) {
                mView.showErrorCode(code);
            }
        }
    };
    private OrderTraceContract.Model model = new OrderTraceModelImp();

    @Override
    public void loadOrderTrace(String orderBatchId, String subOrderId) {
        if (model != null) {
            model.fetchOrderTrace(mContext, orderBatchId, subOrderId, callback);
        }
    }
}
