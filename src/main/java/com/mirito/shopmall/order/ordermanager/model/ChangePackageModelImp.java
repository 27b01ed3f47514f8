/*
 * Posts paged requests for the two order lists that the change-package screen shows. Each fetch
 * builds an RQDataPage from the page number and size, then hands it to ApiUtils.post together with
 * the URL from its ApiUrls entry. The reply goes to the caller's callback.
 */
package com.mirito.shopmall.order.ordermanager.model;

import android.content.Context;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.rqbean.base.RQDataPage;
import com.ejiupi2.common.tools.ApiUrls;
import com.ejiupi2.common.tools.ApiUtils;
import com.mirito.shopmall.order.ordermanager.contract.ChangePackageContract;

public class ChangePackageModelImp implements ChangePackageContract.Model {


    @Override
    public void fetchComplainableOrders(Context context, int pageNo, int pageSize, BaseModelDialogCallback callback) {
        // The null fourth argument means the page carries no filter body, unlike the batch list.
        // The two fetches differ only in the ApiUrls entry they post to.
        RQDataPage requestVO = new RQDataPage(context, pageNo, pageSize, null);
        ApiUtils.post(context, ApiUrls.获取可投诉订单列表.getUrl(context), requestVO, callback);
    }

    @Override
    public void fetchCommentableOrders(Context context, int pageNo, int pageSize, BaseModelDialogCallback callback) {
        RQDataPage requestVO = new RQDataPage(context, pageNo, pageSize, null);
        ApiUtils.post(context, ApiUrls.获取可评价订单列表.getUrl(context), requestVO, callback);
    }

}
