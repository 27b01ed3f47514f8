/*
 * Tests the commodity list, which reads its items from DataHolder, and the gift list, which loads
 * a coupon template's gifts from the seed server. hold parses lenient JSON into OrderItemVO
 * objects and stores them in DataHolder, and each commodity test calls it before opening the route
 * because the screen reads the data when it starts. Assertions compare the output of
 * TestHost.texts, where each visible text is followed by '|', so they fix both the content and the
 * order of the rows. Clicks are then checked through the ListView's return value or the router's
 * log.
 */
package com.mirito.shopmall.order.ordermanager.oldview.activity;

import android.view.View;
import android.widget.ListView;

import com.ejiupi2.common.base.BaseActivity;
import com.ejiupi2.common.rsbean.OrderItemVO;
import com.ejiupi2.common.temporary.shopcart.DataHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.URLDecoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The commodity list (items the caller holds in DataHolder) and the gift list of a coupon template.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListsOfItemsTest {
    /**
     * LIST ends with "&", so each test appends one more query parameter.
     */
    private static final String LIST = "ejiupi://ordermanager/startCommodityListActivity?order_type=0&";
    /**
     * GIFTS ends at "templateId=", so the template id is appended.
     */
    private static final String GIFTS = "ejiupi://ordermanager/startGiftProductsActivity?isPersonCoupon=false&templateId=";
    /**
     * The counts 1 and 2 give the "共3" header; the second item's reducePrice 5 and promotion
     * description produce the "减5" line and the 限时惠 line.
     */
    private static final String ITEMS = "[{count: 1, giftSourceDesc: 满100赠, product: {productSkuId: P02,"
            + " productName: 五粮液, specName: '500ml/瓶', saleUnit: 瓶, priceunit: 瓶, price: 1099,"
            + " productTags: [{tagName: 正品保障}]}},"
            + "{count: 2, product: {productSkuId: P01, productName: 青岛啤酒, specName: 12听, saleUnit: 箱, priceunit: 箱,"
            + " price: 60, reducePrice: 5, promotionSourceDesc: 限时惠}}]";
    @Rule
    public final TestHost host = new TestHost();

    private static void hold(String json) {
        List<OrderItemVO> items = new Gson().fromJson(json, new TypeToken<List<OrderItemVO>>() {
        }.getType());
        DataHolder.getInstance().setOrderData(items);
    }

    @Test
    public void commodityListShowsTheHeldItemsOnceWithTheirSum() {
        hold(ITEMS);
        OrderConfirmCommodityListActivity activity = host.open(LIST + "order_item_from_order=true", null);
        String texts = TestHost.texts(activity.getWindow().getDecorView());
        // Prices print with two decimals, so 1099 becomes "¥1099.00/瓶", and the rows follow the
        // order in which they were held.
        assertTrue(texts, texts.startsWith("共3|五粮液|规格 500ml/瓶|正品保障|¥1099.00/瓶|x1瓶|该产品正在参与「限时惠」活动|减5|"
                + "青岛啤酒|规格 12听|¥60.00/箱|x2箱|商品清单|"));
        // Opening the screen empties DataHolder, so a second open would find no items.
        assertNull(DataHolder.getInstance().getOrderData());
        // Items of an existing order are not clickable.
        ListView list = activity.findViewById(R.id.lv_commority);
        // performItemClick returns false when no item listener is called, which is what
        // order_item_from_order=true gives.
        assertFalse(list.performItemClick(list.getChildAt(0), 0, 0));
    }

    @Test
    public void giftModeHidesPricesAndShowsTheGiftSource() {
        hold(ITEMS);
        OrderConfirmCommodityListActivity activity = host.open(LIST + "order_isgift=true", null);
        String texts = TestHost.texts(activity.getWindow().getDecorView());
        // In gift mode the prices, tags and reduce line are missing, the gift source "满100赠" is
        // shown and the title becomes 赠品清单.
        assertTrue(texts, texts.startsWith("共3|五粮液|规格 500ml/瓶|x1瓶|满100赠|该产品正在参与「限时惠」活动|青岛啤酒|规格 12听|x2箱|赠品清单|"));
    }

    @Test
    public void rowsOpenTheProductDetailRouteOfTheirKind() throws Exception {
        // Per the expected routes below, sourceType 0 gives detailType 0, 3 gives detailType 2, 2
        // adds its sourceId as nearExpireId with detailType 1, and 1 opens the combine route with
        // its sourceId as promotionId.
        hold("[{sourceType: 0, product: {productSkuId: P02}}, {sourceType: 3, product: {productSkuId: P01}},"
                + "{sourceType: 2, sourceId: NE1, product: {productSkuId: P03}}, {sourceType: 1, sourceId: PM9, product: {}}]");
        OrderConfirmCommodityListActivity activity = host.open(LIST + "order_item_from_order=false", null);
        ListView list = activity.findViewById(R.id.lv_commority);
        String[] routes = {"productdetail/startProductDetailActivity?product_detail={\"skuId\":\"P02\",\"detailType\":0}",
                "productdetail/startProductDetailActivity?product_detail={\"skuId\":\"P01\",\"detailType\":2}",
                "productdetail/startProductDetailActivity?product_detail={\"skuId\":\"P03\",\"nearExpireId\":\"NE1\",\"detailType\":1}",
                "productdetail/startCombineProductDetailActivity?combine_detail={\"promotionId\":\"PM9\"}"};
        for (int i = 0; i < routes.length; i++) {
            assertTrue(list.performItemClick(list.getChildAt(i), i, i));
            // Each click logs its route under the EjiupiRouter tag, so the latest entry belongs to
            // this row; decoding lets the JSON query be compared as written.
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EjiupiRouter");
            String logged = URLDecoder.decode(logs.get(logs.size() - 1).msg, "UTF-8");
            assertTrue(logged, logged.contains("ejiupi://" + routes[i]));
        }
    }

    @Test
    public void giftProductsListsTheGiftsOfTheTemplate() {
        GiftProductsActivity activity = host.open(GIFTS + "GT01", null);
        View root = activity.getWindow().getDecorView();
        // The gifts arrive from the server, so the test waits for the last one before reading the
        // texts.
        TestHost.waitForText(activity, "啤酒杯");
        String texts = TestHost.texts(root);
        // Each gift row starts with its own "赠品" badge, ahead of the name, spec and count.
        assertTrue(texts, texts.startsWith("赠品|开瓶器|规格 1个/个|x1个|赠品|啤酒杯 330ml|规格 2只/套|x2套|赠品清单|"));
        // The progress was shown while loading and is gone.
        assertEquals(View.GONE, root.findViewWithTag(BaseActivity.TAG_PROGRESS).getVisibility());
    }

    @Test
    public void giftProductsWithoutGiftsOrOfAnUnknownTemplateShowTheNoDataView() {
        // GT00 yields an empty list with the empty-data text, while GT99 fails to load and shows
        // "加载失败" in the no-data view.
        TestHost.waitForText(host.<GiftProductsActivity>open(GIFTS + "GT00", null), "暂时没有数据");
        GiftProductsActivity activity = host.open(GIFTS + "GT99", null);
        TestHost.waitForText(activity, "加载失败");
        View failed = activity.getWindow().getDecorView().findViewWithTag(BaseActivity.TAG_NO_DATA_VIEW);
        assertTrue(failed.isShown());
    }
}
