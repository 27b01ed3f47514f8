/*
 * Lists the products of an order being confirmed, with a total underneath. The rows do not travel
 * in the intent. reload copies them out of the DataHolder singleton's order data and then clears
 * that data, so the caller must store the list there before launching, and a second reload finds
 * it empty. Intent flags pick the gift title, the adapter mode, and whether the footer counts rows
 * or sums quantities. Unless the page was opened from an order, tapping a row opens a
 * combination-promotion page or a product detail page, chosen by the row's source type.
 */
package com.mirito.shopmall.order.ordermanager.oldview.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi2.RouterRules;
import com.ejiupi2.common.base.BaseActivity;
import com.ejiupi2.common.pmodel.ProductDetail;
import com.ejiupi2.common.rsbean.OrderItemVO;
import com.ejiupi2.common.temporary.shopcart.DataHolder;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.tools.DisplayUtil;
import com.ejiupi2.common.tools.ShopCartStringUtil;
import com.ejiupi2.productnew.model.CombineDetailDatas;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.oldview.adapter.CommorityAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品清单页面
 */
public class OrderConfirmCommodityListActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * When true, no item click listener is set, so rows do not open any detail page.
     */
    public boolean fromOrder = false;
    public static final String KEY_ITEM_FROM_ORDER = "order_item_from_order";

    public static final String KEY_ORDER_TYPE = "order_type";

    public static final String KEY_ORDER_COMMIT = "order_commit";

    public static final String KEY_ORDER_IS_GIFT = "order_isgift";
    public boolean isGift = false;

    public static final String KEY_IS_FROM_ORDERS = "order_is_from_orders";

    public boolean isFromOrders = false;

    public static final String KEY_IS_RETURN_ORDER = "is_return_order";

    /**
     * Switches the footer to a row count and makes the adapter show return counts, since it is
     * passed as the adapter's showReturnCount.
     */
    private boolean isReturnOrder;

    private ListView listView;

    private TextView totalCountView;


    @Override
    protected void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ordermanager_activity_commodity_list_v2);
        listView = (ListView) findViewById(R.id.lv_commority);
        totalCountView = (TextView) findViewById(R.id.tv_totalcount);

        fromOrder = getIntent().getBooleanExtra(KEY_ITEM_FROM_ORDER, false);

        isGift = getIntent().getBooleanExtra(KEY_ORDER_IS_GIFT, false);

        isFromOrders = getIntent().getBooleanExtra(KEY_IS_FROM_ORDERS, false);
        isReturnOrder = getIntent().getBooleanExtra(KEY_IS_RETURN_ORDER, false);
        String title = "商品清单";

        if (isGift) {
            title = "赠品清单";
        }

        super.init(title);

        if (!fromOrder) {
            listView.setOnItemClickListener(this);
        }

        reload();
    }

    public void reload() {
        try {
            ArrayList<OrderItemVO> orderItemVOList = new ArrayList<OrderItemVO>();
            // The held order data is copied only when the intent carries extras. The clear below
            // runs either way, so the held data is discarded even when it is not shown.
            if (getIntent() != null && getIntent().getExtras() != null) {
                ArrayList<OrderItemVO> items = (ArrayList<OrderItemVO>) DataHolder.getInstance().getOrderData();
                if (items != null && items instanceof List && items.size() > 0) {
                    orderItemVOList.addAll(items);
                }
            }
            DataHolder.getInstance().clearOrderData();
            listView.setAdapter(new CommorityAdapter(this, orderItemVOList, isGift, isFromOrders, isReturnOrder));
            // Return orders show the number of rows. Other orders show the summed quantity string
            // from calculateTotalText, passed through subZeroAndDot.
            totalCountView.setText("共" + (isReturnOrder ? orderItemVOList.size()
                    : DisplayUtil.subZeroAndDot(calculateTotalText(orderItemVOList, isGift))));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sums one quantity for each row whose product is non-null. Gift lists and return or exchange
     * rows use count, and other rows use getBuyCount(). A null or empty list gives "0". Otherwise
     * the result is String.valueOf a double, so counts 1.5 and 2 give "3.5".
     */
    private String calculateTotalText(ArrayList<OrderItemVO> items, boolean isGift) {

        if (items != null && !items.isEmpty()) {
            double total = 0;
            for (OrderItemVO item : items) {
                if (item.product != null) {
                    total = addAmounts(total, isGift ? item.count : item.isReturnOrExchange ? item.count : item.getBuyCount());
                }
            }
            return String.valueOf(total);
        }
        return String.valueOf(0);
    }

    /**
     * Adds through BigDecimal built from each double's decimal string, so binary rounding does not
     * creep into the total. For example, 0.1 plus 0.2 gives 0.3 rather than 0.30000000000000004.
     */
    public static double addAmounts(double amount1, double amount2) {
        BigDecimal b1 = new BigDecimal(Double.toString(amount1));
        BigDecimal b2 = new BigDecimal(Double.toString(amount2));
        return b1.add(b2).doubleValue();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderItemVO item = (OrderItemVO) parent.getItemAtPosition(position);

        // Rows with the 组合活动商品 source type open the combine detail route. The row's sourceId is
        // used as the promotion id and serialized to JSON into the route, and the sku is not
        // checked on this path.
        if (item.sourceType == ApiConstants.OrderItemSourceType.组合活动商品.type) {
            CombineDetailDatas datas = new CombineDetailDatas.Builder()
                    .mPromotionId(item.sourceId)
                    .build();
            EjiupiRouter.getClient(this)
                    .build(String.format(RouterRules.CI_START_COMBINE_PRODUCT_DETAIL_ACTIVITY, ShopCartStringUtil.getUTF8Json(datas)))
                    .navigate();
        } else {
            // Any other row needs a non-empty sku id, or the tap does nothing. item.product must
            // be non-null here.
            if (!StringUtil.isEmpty(item.product.productSkuId)) {
                // 临期商品 rows also pass sourceId as nearExpireId, together with the 临期 detail type.
                if (item.sourceType == ApiConstants.OrderItemSourceType.临期商品.type) {
                    int detailType = ProductDetail.DetailType.临期.type;
                    ProductDetail datas = new ProductDetail.Builder()
                            .mSkuId(item.product.productSkuId)
                            .mImgUrl(item.product.imgUrl)
                            .imgsUrl(item.product.imgsUrl)
                            .nearExpireId(item.sourceId)
                            .mDetailType(detailType)
                            .build();
                    String url = String.format(RouterRules.CI_START_PRODUCT_DETAIL_ACTIVITY, ShopCartStringUtil.getUTF8Json(datas), "");
                    EjiupiRouter.getClient(this)
                            .build(url)
                            .navigate();
                } else {
                    int detailType;
                    // The remaining rows get the 大宗商品 detail type when their source is 大宗商品, and
                    // the 其他 type otherwise. In both cases the route's second argument is an empty
                    // string.
                    if (item.sourceType == ApiConstants.OrderItemSourceType.大宗商品.type) {
                        detailType = ProductDetail.DetailType.大宗商品.type;
                    } else {
                        detailType = ProductDetail.DetailType.其他.type;
                    }
                    ProductDetail datas = new ProductDetail.Builder()
                            .mSkuId(item.product.productSkuId)
                            .mImgUrl(item.product.imgUrl)
                            .imgsUrl(item.product.imgsUrl)
                            .mDetailType(detailType)
                            .build();
                    String url = String.format(RouterRules.CI_START_PRODUCT_DETAIL_ACTIVITY, ShopCartStringUtil.getUTF8Json(datas), "");
                    EjiupiRouter.getClient(this)
                            .build(url)
                            .navigate();
                }
            }
        }
    }

    @Override
    protected String setPageName() {
        return "订单提交商品清单";
    }

    @Override
    protected String getPageId() {
        return "OrderSettleProductScan";

    }

}
