// Stand-in for the host app's route table (com.ejiupi2.RouterRules): URL formats of other components.
package com.ejiupi2;

/**
 * Route URL formats ({@code ejiupi://<module id>/<method>?<param>=<value>&...}) of components
 * that are not part of this module; String.format fills the values.
 */
public final class RouterRules {

    /** Product detail: (product JSON, source). */
    public static final String CI_START_PRODUCT_DETAIL_ACTIVITY =
            "ejiupi://productdetail/startProductDetailActivity?product_detail=%s&source=%s";

    /** Combined product detail: (combine JSON). */
    public static final String CI_START_COMBINE_PRODUCT_DETAIL_ACTIVITY =
            "ejiupi://productdetail/startCombineProductDetailActivity?combine_detail=%s";

    /** Apply for the return of a sub-order: (subOrderId, orderNo); answers an Intent. */
    public static final String CI_APPLY_RETURN_SUB_ORDER =
            "ejiupi://salesreturn/applyReturnSubOrder?sub_order_id=%s&order_no=%s";

    /** Sales return screen: (orderBatchId). */
    public static final String CI_START_SALES_RETURN_MAIN_ACTIVITY =
            "ejiupi://salesreturn/startSalesReturnMainActivity?order_batch_id=%s";

    /** Add a complaint: (orderId). */
    public static final String CI_StartUserComplaintsAddActivity =
            "ejiupi://complaints/startUserComplaintsAddActivity?order_id=%s";

    /** Store detail: (boolean fromShopCart, shop JSON). */
    public static final String CI_START_STORE_DETAIL_ACTIVITY =
            "ejiupi://store/startStoreDetailActivity?from_shop_cart=%b&shop=%s";

    /** Add to or update the shop cart: (add JSON, update JSON, cache JSON). */
    public static final String CI_ADD_OR_UPDATE_DTO_SHOP_CART =
            "ejiupi://shopcart/addOrUpdateDTOShopCart?adddatas=%s&updatedatas=%s&updatecaches=%s";

    /** The app's home page. */
    public static final String CI_START_HOME_ACTIVITY =
            "ejiupi://main/startHomeActivity";

    /** The shop cart screen. */
    public static final String CI_START_SHOP_CART_ACTIVITY =
            "ejiupi://shopcart/startShopCartActivity";

    private RouterRules() {
    }
}
