/*
 * Tests OrderDetailsActivity opened through its routes on the seed data, covering loading,
 * payment, countdowns, cancel, delete, receipt, returns, buy-again and the back result. open adds
 * the route prefix, starts the screen through TestHost and waits for 批次号 so the batch is loaded.
 * dialogWith waits until a showing dialog contains a text and returns its window view, and
 * cancelWith uses it to pick a reason and confirm. Navigation is checked through the EjiupiRouter
 * log with routed, analytics through YJPAgent events with tracked, and messages through
 * ShadowToast.
 */
package com.mirito.shopmall.order.ordermanager.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ejiupi2.common.temporary.pay.PayDialog;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.TestHost;
import com.mirito.ydatabase.YDatabase;
import com.mirito.ydatabase.entity.ShopCartCache;
import com.yjp.analytics.YJPAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import static com.ejiupi2.common.base.BaseActivity.*;
import static com.mirito.shopmall.order.ordermanager.TestHost.findText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The details screen from its routes on the seed data; a tall screen lays out every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class OrderDetailsActivityTest {
    private static final String ROUTE = "ejiupi://ordermanager/";
    /**
     * B1 opens seed batch B1001 by its id.
     */
    private static final String B1 = "startOrderDetailActivityByOrderBatchId?order_batch_id=B1001";
    /**
     * PC is a partial batch number that tests complete with a suffix, so PC + "90002" gives
     * PC202405190002.
     */
    private static final String PC = "startOrderDetailActivity?order_batch_no=PC2024051";
    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void mergedBatchByIdShowsCountdownsCopyAndContacts() {
        OrderDetailsActivity a = open(B1);
        String t = TestHost.texts(a.findViewById(R.id.recycler_order));
        assertTrue(t, t.contains("收货人：张三") && t.contains("¥1245.00") && t.contains("批次号：PC202405200001"));
        // Splitting on the countdown label gives three parts, which means it appears twice.
        assertEquals(t, 3, t.split("剩余支付时间").length);
        // The copy button puts the batch number on the clipboard, without its label.
        a.findViewById(R.id.tv_copy_orderno).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PC202405200001", clip.getPrimaryClip().getItemAt(0).getText());
        a.findViewById(R.id.contact_service).performClick();
        // Both phone numbers come from the preferences that TestHost writes.
        assertEquals("tel:4001234567", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.agent).performClick();
        assertEquals("tel:13800000001", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void opensByNumberFromEachRoute() {
        // Each case gives the route tail, the batch number expected, and a text expected in the
        // list; the order-complete case opens by order number DD202405180031 and shows batch
        // PC202405180003.
        String[][] cases = {{PC + "90002", "PC202405190002", "张裕 干红葡萄酒"},
                {"startOrderDetailActivityFromOrderComplete?order_batch_no=DD202405180031&from_commit=true", "PC202405180003", "赠品"},
                {"startOrderDetailActivityForResult?order_batch_no=PC202405150004&from_scan=true&scan_type=true&requestCode=9",
                        "PC202405150004", "开瓶器礼盒"}};
        for (String[] c : cases) {
            String t = TestHost.texts(open(c[0]).findViewById(R.id.recycler_order));
            assertTrue(t, t.contains(c[1] + "|") && t.contains(c[2]));
        }
        // Only the ForResult case starts for result, and it keeps request code 9.
        assertEquals(9, shadowOf(host.host).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void noNumberOrFailedLoadOrFailedScan() {
        // Without a number the screen shows a toast and finishes at once.
        Activity a = host.open(ROUTE + "startOrderDetailActivity", null);
        assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // An unknown number shows the failure no-data view, whose button finishes the screen.
        a = host.open(ROUTE + "startOrderDetailActivity?order_batch_no=PC404", null);
        assertEquals("加载失败，请稍后重试", noData(a, TAG_NO_DATA_TEXT).getText().toString());
        noData(a, TAG_NO_DATA_BUTTON).performClick();
        assertTrue(a.isFinishing());
        // A failed scan shows a different message and the 扫码结果 title.
        a = host.open(ROUTE + "startOrderDetailActivityForResult?order_batch_no=X&from_scan=true&scan_type=true&requestCode=3", null);
        assertEquals("抱歉，当前无法正常访问", noData(a, TAG_NO_DATA_TEXT).getText().toString());
        assertEquals("扫码结果", a.getTitle().toString());
        noData(a, TAG_NO_DATA_BUTTON).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void payOpensProductsThenPayDialog() {
        OrderDetailsActivity a = open(B1);
        assertTrue(TestHost.texts(a.findViewById(R.id.relativelayout_bottom)).contains("下单送红包¥10.00"));
        a.findViewById(R.id.tv_order_pay).performClick();
        // The pay button first shows a product dialog, and its payment button then shows the
        // PayDialog.
        View products = dialogWith("合计");
        assertTrue(TestHost.texts(products).contains("共4  合计：¥1245.00"));
        products.findViewById(R.id.tv_order_payment).performClick();
        PayDialog pay = PayDialog.getShowing();
        // The amount prints as a double, 1245.0, followed by the list of batch ids.
        assertEquals("1245.0 [B1001]", pay.getAmount() + " " + pay.getOrderIds());
        // Answering paid produces the success toast and the RESULT_PAY_SUCCESS result.
        pay.answerPaid();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderDetailsActivity.RESULT_PAY_SUCCESS, shadowOf(a).getResultCode());
    }

    @Test
    public void countdownEndReloads() {
        // B1001 was ordered 10 minutes ago: 2 minutes left; the bar hides at zero and only a reload shows it again
        host.app.getSharedPreferences("ejiupi2_settings", 0).edit().putInt("orderPayExpireTime", 12).commit();
        final OrderDetailsActivity a = open(B1);
        // Advancing the main looper's clock by 3 minutes runs past the 2 minutes left and reaches
        // the countdown's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        TestHost.waitFor("pay bar again", new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.tv_order_pay).getVisibility() == View.VISIBLE;
            }
        });
        a.onBackPressed();
        // After the reload, going back sets is_need_refresh to true.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("is_need_refresh", false));
    }

    @Test
    public void fxUserGetsNoPayBarNorCountdowns() {
        // The flag is written before the screen opens, so it is in place when the batch loads.
        host.app.getSharedPreferences("ejiupi2_settings", 0).edit().putBoolean("isFXUser", true).commit();
        OrderDetailsActivity a = open(B1);
        assertEquals(View.GONE, a.findViewById(R.id.tv_order_pay).getVisibility());
        assertFalse(TestHost.texts(root(a)).contains("剩余支付时间"));
    }

    @Test
    public void traceOpensTraceScreenForBatchOrPackage() {
        // Batch PC202405180003 belongs to B1003, which has no pay button.
        OrderDetailsActivity a = open(PC + "80003");
        View bar = a.findViewById(R.id.relativelayout_bottom);
        assertEquals(View.GONE, bar.findViewById(R.id.tv_order_pay).getVisibility());
        bar.findViewById(R.id.tv_order_trace).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderTraceActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("B1003", i.getStringExtra("order_batch_id"));
        // The package's own trace link passes the sub-order id, whereas the bar's link passes the
        // batch id.
        findText(a.findViewById(R.id.recycler_order), "订单跟踪").performClick();
        assertEquals("S1003A", shadowOf(a).getNextStartedActivity().getStringExtra("sub_order_id"));
    }

    @Test
    public void cancelGivesRefundNoticeOrToastAndReloads() {
        OrderDetailsActivity a = open(PC + "90002");
        cancelWith(a, "不想买了");
        // Cancelling with the first reason shows a refund notice dialog; a second cancel with
        // another reason ends with a toast only.
        assertTrue(TestHost.texts(dialogWith("取消订单成功")).contains("已支付的款项将在1-3个工作日内原路退回"));
        TestHost.waitForText(a, "已取消");
        cancelWith(a, "商品选错了");
        waitForToast("取消订单成功");
    }

    @Test
    public void deleteConfirmedRemovesThePackage() {
        OrderDetailsActivity a = open(PC + "80003");
        findText(root(a), "删除").performClick();
        findText(dialogWith("确认删除？"), "确定").performClick();
        TestHost.waitForGone(a, "五粮液");
        // The deleted package's product disappears while the third package label is still shown.
        assertTrue(TestHost.texts(root(a)).contains("包裹3"));
    }

    @Test
    public void confirmReceiptCompletesAndTracks() {
        OrderDetailsActivity a = open("startOrderDetailActivity?order_batch_no=DD202405080061");
        findText(root(a), "确认收货").performClick();
        findText(dialogWith("确认是否收到该订单商品？"), "确定").performClick();
        waitForToast("确认收货成功");
        TestHost.waitForText(a, "已完成");
        // tracked matches an event that pairs sub-order S1006A with button code 611.
        assertTrue(tracked("S1006A", 611));
        a.onBackPressed();
        // After a change, going back returns RESULT_NEED_REFRESH with is_need_refresh true.
        assertEquals(OrderDetailsActivity.RESULT_NEED_REFRESH, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("is_need_refresh", false));
    }

    @Test
    public void applyReturnAndCallSeller() {
        OrderDetailsActivity a = open(PC + "50004");
        findText(root(a), "退货").performClick();
        assertTrue(routed("salesreturn/applyReturnSubOrder") && tracked("S1004A", 612));
        // Index 1 picks the second 联系商家, which belongs to the second package.
        findText(root(a), "联系商家", 1).performClick();
        assertEquals("tel:010-88886666", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(tracked("S1004B", 610));
    }

    @Test
    public void buyAgainAddsAndUpdatesTheLocalCart() throws Exception {
        // A local cart row for P02 with count 5 exists before buy-again, so the logged route both
        // adds P01 and updates C-DETAILS.
        YDatabase.getInstance().addShopCart(new ShopCartCache("C-DETAILS", "P02", "P02", 5));
        OrderDetailsActivity a = open(PC + "50004");
        findText(root(a), "再次购买").performClick();
        // the shop cart component is not here, so its route fails and nothing claims success
        waitForCartRefused();
        String log = URLDecoder.decode(ShadowLog.getLogsForTag("EjiupiRouter").toString(), "UTF-8");
        // (?s) lets .* cross line breaks in the log dump.
        assertTrue(log, log.matches("(?s).*adddatas=\\[\\{\"productSkuId\":\"P01\".*"
                + "&updatedatas=\\[\\{\"count\":1,\"shopCartId\":\"C-DETAILS\"}]&.*"));
    }

    @Test
    public void buyAgainOffersPartOrTellsWhyNot() {
        OrderDetailsActivity a = open(PC + "50004");
        findText(root(a), "再次购买", 1).performClick();
        // The second package's buy-again gives a hint dialog that says the item is sold out.
        assertTrue(TestHost.texts(dialogWith("提示")).contains("该商品已售罄"));
        a = open(PC + "90002");
        cancelWith(a, "不想买了");
        TestHost.waitForText(a, "再次购买");
        findText(root(a), "再次购买").performClick();
        View d = dialogWith("已下架或缺货的商品");
        // The dialog lists buyable items first and unavailable items after, in that section order.
        assertTrue(TestHost.texts(d).matches(".*可购买的商品\\|青岛啤酒[^|]*\\|已下架或缺货的商品\\|农夫山泉.*"));
        findText(d, "加入购物车").performClick();
        waitForCartRefused();
    }

    @Test
    public void itemsOpenProductDiscountsAndList() {
        OrderDetailsActivity a = open(PC + "50004");
        // row climbs to the recycler's direct child, so the click lands on the whole item.
        View single = row(findText(root(a), "农夫山泉"));
        single.performClick();
        assertTrue(routed("productdetail/startProductDetailActivity"));
        single.findViewById(R.id.layout_price).performClick();
        assertTrue(TestHost.texts(dialogWith("商品优惠合计")).contains("¥3.00"));
        // The several-products row opens the commodity list with the shop name as an extra.
        row(findText(root(a), "共4")).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("示例商城自营", i.getStringExtra("shop_name"));
        String t = TestHost.texts(root(TestHost.<CommondityListActivity>start(i)));
        assertTrue(t, t.contains("共4") && t.contains("五粮液") && t.contains("开瓶器") && t.contains("示例商城自营"));
        // B1005: a combined product opens its own route, a 社区团购 item nothing
        a = open(PC + "00005");
        row(findText(root(a), "张裕")).performClick();
        assertTrue(routed("startCombineProductDetailActivity") && routed("PM02"));
        int logs = ShadowLog.getLogsForTag("EjiupiRouter").size();
        row(findText(root(a), "农夫山泉")).performClick();
        // An unchanged log count shows that no route was opened.
        assertEquals(logs, ShadowLog.getLogsForTag("EjiupiRouter").size());
    }

    @Test
    public void backReturnsFlagOrOpensListAfterCommit() {
        OrderDetailsActivity a = open(PC + "90002");
        a.onBackPressed();
        assertEquals(OrderDetailsActivity.RESULT_NEED_REFRESH, shadowOf(a).getResultCode());
        // The default passed is true, so false proves the extra is present and false.
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("is_need_refresh", true));
        a = open("startOrderDetailActivityFromOrderComplete?order_batch_no=PC202405190002&from_commit=true");
        a.onBackPressed();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), i.getComponent().getClassName());
        // After a commit, going back opens the order list with from_commit set instead of
        // returning a result.
        assertTrue(i.getBooleanExtra("from_commit", false));
    }

    private OrderDetailsActivity open(String route) {
        OrderDetailsActivity a = host.open(ROUTE + route, null);
        TestHost.waitForText(a, "批次号");
        return a;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View row(View v) {
        // The climb assumes the view lies inside recycler_order; otherwise getParent eventually
        // stops returning a View.
        while (((View) v.getParent()).getId() != R.id.recycler_order) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * The result goes through an array because the Callable cannot assign a local; if several
     * showing dialogs match, the last one wins.
     */
    private static View dialogWith(final String text) {
        final View[] found = new View[1];
        TestHost.waitFor("a dialog with " + text, new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                        found[0] = d.getWindow().getDecorView();
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static void cancelWith(Activity a, String reason) {
        findText(root(a), "取消订单").performClick();
        View d = dialogWith(reason);
        View item = findText(d, reason);
        // Climbing to layoutItem reaches the clickable row of the reason.
        while (item.getId() != R.id.layoutItem) {
            item = (View) item.getParent();
        }
        item.performClick();
        d.findViewById(R.id.btn_ok_dialog).performClick();
    }

    /**
     * It waits until the no-data view exists, then returns the text or button view that carries
     * the given tag.
     */
    private static TextView noData(final Activity a, String tag) {
        TestHost.waitFor(tag, new Callable<Boolean>() {
            public Boolean call() {
                return root(a).findViewWithTag(TAG_NO_DATA_VIEW) != null;
            }
        });
        return (TextView) root(a).findViewWithTag(tag);
    }

    private static void waitForToast(final String text) {
        TestHost.waitFor("toast " + text, new Callable<Boolean>() {
            public Boolean call() {
                // showedToast checks every toast shown so far, not only the latest.
                return ShadowToast.showedToast(text);
            }
        });
    }

    private static void waitForCartRefused() {
        // The failure toast must appear, and neither the success toast nor a route to the cart
        // screen may follow.
        waitForToast("加入购物车失败");
        assertFalse(ShadowToast.showedToast("加入购物车成功!") || routed("startShopCartActivity"));
    }

    private static boolean routed(String route) {
        // Matching against the string form of the whole log list finds the route in any entry.
        return ShadowLog.getLogsForTag("EjiupiRouter").toString().contains(route);
    }

    private static boolean tracked(String orderId, int button) {
        // The regex relies on the event's key=value form, with OrderId before OrderOperationButton
        // inside the same braces.
        return YJPAgent.getEvents().toString().matches(".*OrderId=" + orderId + ", [^}]*OrderOperationButton=" + button + "}.*");
    }
}
