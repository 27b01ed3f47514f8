/*
 * Loads two kinds of order lists for the change-small-package screen and hands the results to the
 * view contract. Complainable orders go through one callback stored in a field and reused on every
 * call, while each commentable request builds its own callback. Both paths turn a success into a
 * view update and a failure into showErrorCode with the code, and both end with hideProgress.
 * Every view call is skipped while mView is null.
 */
package com.mirito.shopmall.order.ordermanager.presenter;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.rsbean.OrderVO;
import com.ejiupi2.common.rsbean.base.RSBase;
import com.ejiupi2.common.rsbean.base.RSBaseDataList;
import com.ejiupi2.common.temporary.mvpbase.BasePresenter;
import com.mirito.shopmall.order.ordermanager.contract.ChangePackageContract;
import com.mirito.shopmall.order.ordermanager.model.ChangePackageModelImp;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;

/**
 * 以下代码为创建换小包页面imp实现类
 */
public class ChangePackageConfirmPresenter extends BasePresenter<ChangePackageContract.View> implements ChangePackageContract.Presenter {

    /**
     * Shared by all loadComplainableOrders calls, so overlapping requests report into the same
     * handlers; success casts the raw result to RSBaseDataList, which the model must deliver.
     */
    BaseModelDialogCallback<RSBaseDataList<OrderVO>> orderListCallback = new BaseModelDialogCallback<RSBaseDataList<OrderVO>>(null) {
        @Override
        public void success(RSBase result) {
            handleOrders((RSBaseDataList) result);
        }

        @Override
        public void after() {
            super.after();
            if (mView != null) {
                mView.hideProgress();
            }
        }

        public void handleOrders(RSBaseDataList<OrderVO> result) {
            if (mView != null && result != null) {
                // The page data goes to the view together with the response's serviceTime; nothing
                // is shown when result is null, yet after() still hides progress.
                mView.showOrders(result.data, result.serviceTime);
            }
        }

        @Override
        public void failed(int code, Exception e, RSBase rsBase) {
            if (mView != null) {
                mView.showErrorCode(code);
            }
        }
    };
    private ChangePackageContract.Model model = new ChangePackageModelImp();

    @Override
    public void loadComplainableOrders(int page, int pageSize) {
        if (model != null) {
            model.fetchComplainableOrders(mContext, page, pageSize, orderListCallback);
        }
    }

    @Override
    public void loadCommentableOrders(int page, int pageSize) {
        if (model != null) {
            // A fresh callback is built per call, unlike the shared field above, and its success
            // passes only result.data to showSubOrders, without serviceTime.
            model.fetchCommentableOrders(mContext, page, pageSize, new BaseModelDialogCallback<RSBaseDataList<SubOrderVO>>(null) {
                @Override
                public void success(RSBase result) {
                    handleSubOrders((RSBaseDataList) result);
                }

                @Override
                public void after() {
                    super.after();
                    if (mView != null) {
                        mView.hideProgress();
                    }
                }

                public void handleSubOrders(RSBaseDataList<SubOrderVO> result) {
                    if (mView != null && result != null) {
                        mView.showSubOrders(result.data);
                    }
                }

                @Override
                public void failed(int code, Exception e, RSBase rsBase) {
                    if (mView != null) {
                        mView.showErrorCode(code);
                    }
                }
            });
        }
    }
}
