/*
 * Robolectric tests reach the trace screen from the order list's trace button and from the details
 * screen's bottom and package buttons. They then check its text, its package tabs, the more popup
 * and the actions on the order card. An activity that has been started is taken from the opener's
 * shadow and launched through TestHost, and its content is awaited by text. To show that a pull
 * refresh picks up new data, post changes the server's store over HTTP between drags. The
 * 3000dp-tall qualifier gives a screen high enough for the whole page to be laid out.
 */
package com.mirito.shopmall.order.ordermanager.view.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.ejiupi2.common.base.BaseRedirectWebViewActivity;
import com.ejiupi2.common.base.EvaluationSinglePageWebViewActivity;
import com.ejiupi2.common.model.WebModel;
import com.ejiupi2.common.tools.SPStorage;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.mirito.shopmall.order.ordermanager.TestHost.findText;
import static com.mirito.shopmall.order.ordermanager.TestHost.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trace screen as the order list and the details screen open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class OrderTraceActivityTest {
    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void listTraceButtonShowsTheBatchTraceAndPullRefreshes() throws Exception {
        OrderTraceActivity trace = fromList();
        assertEquals("订单跟踪", trace.getTitle().toString());
        String texts = TestHost.texts(trace.getWindow().getDecorView());
        assertTrue(texts, texts.contains("包裹1|待收货|包裹2|已完成|包裹3|待收货|包裹4|待发货|预计24小时内送达|订单状态：待收货"
                + "|配送方式：送货上门|物流公司：顺丰速运|订单编号：DD202405180031|运单号码：SF1234567890|投诉|配送中"
                + "|配送员李师傅(13700000000)正在为您配送|"));
        assertTabSelected(trace, 0);
        // Once the first package's receipt is confirmed on the server, a pull-down must reload the
        // page to show its new state.
        post(host, "/order/confirmReceipt", "S1003A");
        TestHost.drag(trace, 50, 350);
        waitForText(trace, "订单状态：已完成");
        // Once that package is deleted, the refresh shows the next package's order number.
        post(host, "/order/delete", "S1003A");
        TestHost.drag(trace, 50, 350);
        waitForText(trace, "订单编号：DD202405180032");
    }

    @Test
    public void detailsOpenTheBatchAPackageAndAPackageWithoutTrace() {
        OrderDetailsActivity details = host.open(
                "ejiupi://ordermanager/startOrderDetailActivityByOrderBatchId?order_batch_id=B1003", null);
        waitForText(details, "包裹4");
        // The bottom bar's trace button opens the whole batch, landing on the first package.
        details.findViewById(R.id.relativelayout_bottom).findViewById(R.id.tv_order_trace).performClick();
        waitForText(started(details), "订单编号：DD202405180031");
        OrderTraceActivity trace = fromDetails(details, "包裹3");
        waitForText(trace, "运单号码：YT9876543210");
        // Opening from package 3 selects the third tab.
        assertTabSelected(trace, 2);
        trace = fromDetails(details, "包裹4");
        // Package 4 has no trace, so the page shows its empty message, and the back button
        // finishes the screen.
        waitForText(trace, "您还没有订单跟踪信息");
        findText(trace.getWindow().getDecorView(), "返回").performClick();
        assertTrue(trace.isFinishing());
    }

    @Test
    public void choosingAnotherPackageFromTheTabsOrTheMorePopupReloadsItsTrace() {
        OrderTraceActivity trace = fromList();
        tab(trace, 1).performClick();
        waitForText(trace, "订单编号：DD202405180032");
        assertTabSelected(trace, 1);
        trace.findViewById(R.id.layout_more).performClick();
        // The popup is read from the app's shadow, and idling lays out its rows before one is
        // looked up.
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        TestHost.idle();
        ((View) findText(popup.getContentView(), "包裹3(待收货)").getParent()).performClick();
        waitForText(trace, "订单编号：DD202405180033");
        // Choosing a package closes the popup and moves the tab selection to it.
        assertFalse(popup.isShowing());
        assertTabSelected(trace, 2);
    }

    @Test
    public void orderCardCopiesNumbersAndOpensComplaintEvaluationAndLink() {
        OrderTraceActivity trace = fromList();
        View root = trace.getWindow().getDecorView();
        // Tapping a label copies the value beside it and shows a toast.
        findText(root, "订单编号：").performClick();
        assertCopied(trace, "DD202405180031", "订单编号已复制到剪贴板");
        findText(root, "运单号码：").performClick();
        assertCopied(trace, "SF1234567890", "运单号码已复制到剪贴板");
        findText(root, "投诉").performClick();
        // get(0) is the first router call made during this test.
        assertTrue(ShadowLog.getLogsForTag("EjiupiRouter").get(0).msg.contains(
                "complaints/startUserComplaintsAddActivity?order_id=DD202405180031"));
        findText(root, "未到账说明").performClick();
        assertWebPage(trace, BaseRedirectWebViewActivity.class, "https://help.example.com/refund.html");
        tab(trace, 1).performClick();
        waitForText(trace, "我要评价");
        findText(root, "我要评价").performClick();
        assertWebPage(trace, EvaluationSinglePageWebViewActivity.class,
                "http://evaluation.example/comment?orderNo=DD202405180032");
        // After the settings preferences are cleared, the evaluation button starts no activity.
        trace.getSharedPreferences(SPStorage.VALUE_SETTINGS, 0).edit().clear().commit();
        findText(root, "我要评价").performClick();
        assertNull(shadowOf(trace).getNextStartedActivity());
    }

    private OrderTraceActivity fromList() {
        OrderListActivity list = host.open("ejiupi://ordermanager/startOrderListActivity?order_state=3", null);
        waitForText(list, "订单跟踪");
        findText(list.getWindow().getDecorView(), "订单跟踪").performClick();
        OrderTraceActivity trace = started(list);
        waitForText(trace, "配送员李师傅");
        return trace;
    }

    private OrderTraceActivity fromDetails(Activity details, String packageName) {
        View title = (View) findText(details.getWindow().getDecorView(), packageName).getParent();
        title.findViewById(R.id.tv_order_trace).performClick();
        return started(details);
    }

    /**
     * Takes the next intent the opener started and launches it through TestHost, so the caller
     * gets a live activity.
     */
    private static <T extends Activity> T started(Activity from) {
        return TestHost.start(shadowOf(from).getNextStartedActivity());
    }

    private static View tab(Activity trace, int index) {
        // getChildAt indexes laid-out children, which line up with tab positions only while all
        // tabs are on screen.
        return ((RecyclerView) trace.findViewById(R.id.recycler_tab)).getChildAt(index);
    }

    private static void assertTabSelected(Activity trace, int index) {
        // Checks all four tabs, so exactly the given one shows its underline.
        for (int i = 0; i < 4; i++) {
            assertEquals("tab " + i, i == index, tab(trace, i).findViewById(R.id.line).getVisibility() == View.VISIBLE);
        }
    }

    static void assertCopied(Activity activity, String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static void assertWebPage(Activity from, Class<?> page, String url) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(url, ((WebModel) intent.getSerializableExtra("web_data")).getUrl());
    }

    /** Changes the server's store, as another device of the user would. */
    static void post(TestHost host, String path, String data) throws IOException {
        // The body's data field holds the id; execute runs synchronously, so the store has changed
        // before the next drag, and close releases the response.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"data\":\"" + data + "\"}");
        new OkHttpClient().newCall(new Request.Builder().url(host.server.getBaseUrl() + path).post(body).build())
                .execute().close();
    }
}
