/*
 * Declares the routes that other modules call to open order screens through the router. On each
 * method, RouterImp names the target class and RouterType says whether the route starts that
 * activity or runs a method on it. The RouterParam names are the keys under which the arguments
 * reach the target, so a target must read the same keys. The first parameter, a RouterCallback,
 * carries the outcome back to the caller.
 */
package com.mirito.shopmall.order.ordermanager;

import android.content.Context;
import android.content.Intent;

import com.ejiupi.router.RouterCallback;
import com.ejiupi.router.RouterService;
import com.ejiupi.router.annotations.RouterImp;
import com.ejiupi.router.annotations.RouterParam;
import com.ejiupi.router.annotations.RouterType;
import com.ejiupi.router.rule.RuleType;
import com.mirito.shopmall.order.ordermanager.oldview.activity.GiftProductsActivity;
import com.mirito.shopmall.order.ordermanager.oldview.activity.OrderConfirmCommodityListActivity;
import com.mirito.shopmall.order.ordermanager.view.activity.ChangePackageActivity;

public interface OrderManagerService extends RouterService {
    /**
     * Opens the new-view order list with an int order_state and a String order_name.
     */
    @RouterImp(impClass = com.mirito.shopmall.order.ordermanager.view.activity.OrderListActivity.class)
    @RouterType(RuleType.ACTIVITY)
    void startOrderListActivity(
            RouterCallback callback,
            @RouterParam("context") Context context,
            @RouterParam("order_state") int orderState,
            @RouterParam("order_name") String orderName

    );

    /**
     * This route and the next both open OrderDetailsActivity but send the identifier under
     * different keys, order_batch_no here and order_batch_id there. A caller must pick the route
     * that matches the identifier it holds.
     */
    @RouterImp(impClass = com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity.class)
    @RouterType(RuleType.ACTIVITY)
    void startOrderDetailActivity(
            RouterCallback callback,
            @RouterParam("context") Context context,
            @RouterParam("order_batch_no") String orderBatchNo
    );

    @RouterImp(impClass = com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity.class)
    @RouterType(RuleType.ACTIVITY)
    void startOrderDetailActivityByOrderBatchId(
            RouterCallback callback,
            @RouterParam("context") Context context,
            @RouterParam("order_batch_id") String orderBatchId
    );

    /**
     * Sends the batch number with two boolean flags, from_scan and scan_type. requestCode is the
     * one parameter given an explicit int type in its RouterParam, as in
     * startChangePackageActivityFromComplaint, the other route that takes a request code.
     */
    @RouterImp(impClass = com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity.class)
    @RouterType(RuleType.ACTIVITY)
    void startOrderDetailActivityForResult(
            RouterCallback callback,
            @RouterParam("context") Context context,
            @RouterParam("order_batch_no") String orderBatchNo,
            @RouterParam("from_scan") boolean fromScan,
            @RouterParam("scan_type") boolean scanType,
            @RouterParam(value = "requestCode", type = int.class) int requestCode
    );

    /**
     * Same target and batch-number key as startOrderDetailActivity, plus a from_commit flag for
     * opening the details right after an order is committed.
     */
    @RouterImp(impClass = com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity.class)
    @RouterType(RuleType.ACTIVITY)
    void startOrderDetailActivityFromOrderComplete(
            RouterCallback callback,
            @RouterParam("context") Context context,
            @RouterParam("order_batch_no") String orderBatchNo,
            @RouterParam("from_commit") boolean fromCommit
    );

    /**
     * Runs as a method and returns an Intent through the callback rather than starting a screen.
     * It is sent order_batch_id, which the implementing method reads.
     */
    @RouterImp(impClass = OrderManagerServiceImpl.class)
    @RouterType(RuleType.METHOD)
    void getOrderDetailActivity(
            RouterCallback<Intent> callback,
            @RouterParam("context") Context context,
            @RouterParam("order_batch_id") String orderBatchId
    );

    /**
     * Both this route and the next open ChangePackageActivity. This one passes only
     * is_apply_comment_order, while the complaint route passes only a requestCode, so the screen
     * gets one value or the other, never both.
     */
    @RouterImp(impClass = ChangePackageActivity.class)
    @RouterType(RuleType.ACTIVITY)
    void startApplyCommentPackageActivity(
            RouterCallback callback,
            @RouterParam("context") Context context,
            @RouterParam("is_apply_comment_order") boolean is_apply_comment_order
    ) ;

    @RouterImp(impClass = ChangePackageActivity.class)
    @RouterType(RuleType.ACTIVITY)
    void startChangePackageActivityFromComplaint(
            RouterCallback callback,
            @RouterParam("context") Context context,
            @RouterParam(value = "requestCode", type = int.class) int requestCode
    ) ;

    /**
     * Targets OrderConfirmCommodityListActivity from the oldview package, not the view package
     * used by the list and detail routes. It passes two boolean flags and an int order_type.
     */
    @RouterImp(impClass = OrderConfirmCommodityListActivity.class)
    @RouterType(RuleType.ACTIVITY)
    void startCommodityListActivity(
            RouterCallback callback,
            @RouterParam("context") Context context,
            @RouterParam("order_item_from_order") boolean orderItemFromOrder,
            @RouterParam("order_isgift") boolean orderIsgift,
            @RouterParam("order_type") int orderType
    );

    /**
     * isPersonCoupon is declared as a String rather than a boolean, so callers must send its text
     * form. It travels alongside templateId.
     */
    @RouterImp(impClass = GiftProductsActivity.class)
    @RouterType(RuleType.ACTIVITY)
    void startGiftProductsActivity(
            RouterCallback callback,
            @RouterParam("context") Context context,
            @RouterParam("templateId") String templateId,
            @RouterParam("isPersonCoupon") String isPersonCoupon
    ) ;

}
