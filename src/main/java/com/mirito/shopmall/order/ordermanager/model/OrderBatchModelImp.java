/*
 * Posts a paged request for batch orders filtered by state. fetchBatchOrders wraps the state in a
 * StateVO, places it with the page number and size in an RQDataPage, and posts it to the
 * batch-list URL. The callback receives the reply.
 */
package com.mirito.shopmall.order.ordermanager.model;

import android.content.Context;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.rqbean.base.RQDataPage;
import com.ejiupi2.common.tools.ApiUrls;
import com.ejiupi2.common.tools.ApiUtils;
import com.mirito.shopmall.order.ordermanager.contract.OrderBatchContract;
import com.mirito.shopmall.order.ordermanager.view.bean.rqvo.StateVO;

public class OrderBatchModelImp implements OrderBatchContract.Model {

    @Override
    public void fetchBatchOrders(Context context, int pageNo, int pageSize, int state, BaseModelDialogCallback callback) {
        // The state is the only filter field, and it is sent as the page's body where the
        // change-package lists send null.
        StateVO vo = new StateVO(state);
        RQDataPage postModel = new RQDataPage(context, pageNo, pageSize, vo);
        ApiUtils.post(context, ApiUrls.获取批次订单列表.getUrl(context), postModel, callback);
    }

}
