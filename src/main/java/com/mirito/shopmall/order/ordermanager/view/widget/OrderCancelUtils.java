/*
 * Cancels a batch of sub-orders strictly one at a time: the next request is sent only from the
 * previous request's callback. Each outcome is recorded on the order object through
 * setCancleSuccess. pendingOrders holds the batch and is shared by all callbacks. After the last
 * request returns, whether it succeeded or failed, the caller's callback receives that list. The
 * same reason and remark go with every request.
 */
package com.mirito.shopmall.order.ordermanager.view.widget;

import android.content.Context;

import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.rqbean.RQCancelOrder;
import com.ejiupi2.common.rqbean.base.RequestParams;
import com.ejiupi2.common.rsbean.base.RSBase;
import com.ejiupi2.common.tools.ApiUrls;
import com.ejiupi2.common.tools.ApiUtils;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.CancleSubOrderVO;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelUtils {
    private Context context;
    /**
     * Holds the same element objects as the caller's list, so the flags set here are visible
     * through the caller's references.
     */
    private List<CancleSubOrderVO> pendingOrders = new ArrayList<>();

    public OrderCancelUtils(Context context) {
        this.context = context;
    }

    public void cancelOrders(List<CancleSubOrderVO> list, String reason, String remark, final OrderCancleResultCallback resultCallback) {
        // Returns without calling resultCallback, so the caller gets no result for a null or empty
        // list.
        if (list == null || list.size() <= 0) {
            return;
        }
        pendingOrders.clear();
        pendingOrders.addAll(list);
        // The chain starts at index 0, and onComplete runs once after the last order.
        cancelOrderAt(list.get(0), reason, remark, 0, new OrderCancleCallback() {
            @Override
            public void onComplete() {
                if (resultCallback != null) {
                    resultCallback.onResult(pendingOrders);
                }
            }
        });
    }

    // Cancels the orders one after another, recording each result, then calls back once at the end
    private void cancelOrderAt(CancleSubOrderVO info, final String reason, final String remark, final int index, final OrderCancleCallback callback) {
        // Each request carries the order id taken from the item's subOrderVO.
        ApiUtils.post(context, ApiUrls.订单取消.getUrl(context), new RequestParams(context, new RQCancelOrder(info.subOrderVO.orderId, reason, remark)),
            new BaseModelDialogCallback<RSBase>(context) {

                @Override
                public void success(RSBase response) {
                    // An index outside pendingOrders ends the chain by reporting completion.
                    if (index < 0 || index >= pendingOrders.size()) {
                        callback.onComplete();
                        return;
                    }
                    pendingOrders.get(index).setCancleSuccess(true);
                    // For example, with three orders where index 1 fails: 0 is flagged true and
                    // moves to 1, 1 is flagged false and moves to 2, and 2 is flagged true and
                    // completes. The flags end as [true, false, true].
                    if (index + 1 < pendingOrders.size()) {
                        CancleSubOrderVO nextInfo = pendingOrders.get(index+1);
                        cancelOrderAt(nextInfo, reason, remark, index+1, callback);
                    } else {
                        callback.onComplete();
                    }
                }

                @Override
                public void failed(int reqCode, Exception e, RSBase response) {
                    if (index < 0 || index >= pendingOrders.size()) {
                        callback.onComplete();
                        return;
                    }
                    // A failure is recorded but does not stop the rest of the batch.
                    pendingOrders.get(index).setCancleSuccess(false);
                    if (index + 1 < pendingOrders.size()) {
                        CancleSubOrderVO nextInfo = pendingOrders.get(index+1);
                        cancelOrderAt(nextInfo, reason, remark, index+1, callback);
                    } else {
                        callback.onComplete();
                    }
                }
            });
    }

    public interface OrderCancleResultCallback {
        /**
         * Receives pendingOrders itself, with every item's success flag set.
         */
        void onResult(List<CancleSubOrderVO> pendingOrders);
    }

    public interface OrderCancleCallback {
        void onComplete();
    }
}
