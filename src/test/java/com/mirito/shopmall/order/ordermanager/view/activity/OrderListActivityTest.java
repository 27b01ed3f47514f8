/*
 * Robolectric tests open the order list screen through its route and check it against a local
 * order server that TestHost starts from a seed file. Each test picks the starting tab with an
 * order_state query and waits until the batch list reaches an expected count. It then acts through
 * clicks, drags and dialogs, and matches the '|'-joined texts of rows against patterns. The
 * api_host preference points requests at another server, or at none so the next request fails at
 * once. That failure lets a test tell whether a reload happened by whether the empty view appears.
 * A second server, started from a changed seed, is kept in a field so tearDown can stop it.
 */
package com.mirito.shopmall.order.ordermanager.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ejiupi2.common.base.BaseActivity;
import com.ejiupi2.common.temporary.pay.PayDialog;
import com.ejiupi2.common.tools.SPStorage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.TestHost;
import com.mirito.shopmall.order.ordermanager.view.layout.OrderBatchListLayout;
import com.mirito.shopmall.order.ordermanager.view.widget.OrderListCancelDialog;
import com.yjp.analytics.EvenBaseArg;
import com.yjp.analytics.YJPAgent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import orderserver.OrderServer;

import static com.mirito.shopmall.order.ordermanager.TestHost.drag;
import static com.mirito.shopmall.order.ordermanager.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListActivityTest {
    /**
     * Route that opens the screen; each test appends an order_state query to choose the tab it
     * starts on.
     */
    private static final String ROUTE = "ejiupi://ordermanager/startOrderListActivity";
    /**
     * Pattern for a yyyy-MM-dd HH:mm:ss timestamp, the first field of each batch row's joined
     * text, so rows match whatever time they carry.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
    @Rule
    public final TestHost host = new TestHost();
    /**
     * Extra server that some tests start from their own seed; null unless a test set it, and
     * stopped after each test.
     */
    private OrderServer other;

    @After
    public void tearDown() {
        if (other != null) {
            other.stop();
        }
    }

    @Test
    public void opensOnTheTabOfTheRouteAndShowsItsBatches() {
        // open waits for exactly one batch on the unpaid tab, so the checks below see a loaded
        // list.
        OrderListActivity a = open("?order_state=1", 1);
        assertEquals("1", selectedTabs(a));
        // B1001: both unpaid sub-orders in one 待付款 group, the countdown, the totals, cancel and pay
        String row = texts(batch(a, 0));
        // The countdown is matched only as mm:ss because it changes while the test runs; the
        // totals trace as 1271.00 less the 26.00 discount, giving 1245.00.
        assertTrue(row, row.matches(TIME + "\\|待付款\\|剩余支付时间 \\|\\d\\d:\\d\\d\\|x2箱\\|x1箱\\|x1瓶\\|共4\\|¥1271.00"
                + "\\|优惠：¥26.00\\|合计：¥1245.00\\|取消\\|去支付\\|"));

        // Clicking a tab reloads the list for that state, and waitCount blocks until its two
        // batches arrive.
        tab(a, 2).performClick();
        waitCount(a, 2);
        assertEquals("2", selectedTabs(a));
        assertTrue(texts(batch(a, 0)).matches(TIME + "\\|待发货\\|.*\\|合计：¥303.00\\|取消\\|订单跟踪\\|"));
        // One batch can mix sub-orders in different states, and each state is shown as its own
        // group within the row.
        assertTrue(texts(batch(a, 1)).matches(TIME + "\\|待发货\\|.*\\|待收货\\|.*\\|已完成\\|.*\\|退货\\|订单跟踪\\|"));

        // an unknown state opens on the first tab, with its batches
        OrderListActivity unknown = host.open(ROUTE + "?order_state=9", null);
        assertEquals("0", selectedTabs(unknown));
        // The first tab's load from the seed yields six batches.
        waitCount(unknown, 6);
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndAFailedPageStepsBack() throws Exception {
        // 24 batches: pages of 10, 10 and 4
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File(System.getProperty("seed.file")).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray batches = seed.getAsJsonArray("batches");
        // Eighteen copies of the sixth seed batch, each with a distinct id, grow the seed from 6
        // to 24 batches, so paging yields 10, 10 and 4.
        for (int i = 0; i < 18; i++) {
            JsonObject copy = batches.get(5).getAsJsonObject().deepCopy();
            copy.addProperty("orderBatchId", "X" + i);
            batches.add(copy);
        }
        // The changed seed goes to a temp file for a separate server, so the shared seed file
        // stays as it was for other tests.
        File file = File.createTempFile("orders-seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        other = OrderServer.start(file);
        // The host must point at the new server before the screen opens, so that its first page
        // comes from the 24-batch seed.
        setHost(other.getBaseUrl());
        OrderListActivity a = open("", 10);
        scrollToEnd(a);
        waitCount(a, 20);

        // no server address: page 3 fails at once
        setHost("");
        scrollToEnd(a);
        // The failed page keeps the 20 loaded rows and does not switch to the empty view.
        assertEquals(20, list(a).getAdapter().getItemCount());
        assertFalse(noDataShown(a));

        // pulling up asks again for page 3, not page 4
        setHost(other.getBaseUrl());
        // Dragging from y=300 up to y=20 pulls up for the next page; reaching 24 rows means the
        // page index stepped back after the failure instead of moving on past page 3.
        drag(a, 300, 20);
        waitCount(a, 24);
    }

    @Test
    public void serverDownShowsTheRetryViewAndRetryWithTheServerUpShowsTheList() throws Exception {
        OrderListActivity a = open("?order_state=2", 2);
        // With the shared server stopped, the pull-down refresh fails and the retry view replaces
        // the list.
        host.server.stop();
        drag(a, 20, 300);
        waitNoData(a, true);
        assertEquals("加载失败，请稍后重试|重新加载|", texts(tagged(a, BaseActivity.TAG_NO_DATA_VIEW)));
        assertWholeBelowTabs(a);

        // A new server from the unchanged seed, which the retry button then reloads from.
        other = OrderServer.start(new File(System.getProperty("seed.file")));
        setHost(other.getBaseUrl());
        tagged(a, BaseActivity.TAG_NO_DATA_BUTTON).performClick();
        waitNoData(a, false);
        assertTrue(texts(batch(a, 1)).contains("已完成"));
    }

    @Test
    public void payOpensTheBatchProductsAndPaysTheBatch() {
        OrderListActivity a = open("?order_state=1", 1);
        // openPayment taps the first batch's pay button and returns the latest dialog, the batch's
        // product sheet.
        Dialog products = openPayment(a);
        assertEquals("共4  合计：¥1245.00|x2箱|x1箱|x1瓶|去支付|", texts(products.getWindow().getDecorView()));
        products.findViewById(R.id.tv_order_payment).performClick();
        assertFalse(products.isShowing());
        PayDialog pay = PayDialog.getShowing();
        // The pay dialog carries the batch id, not the order number that its text shows.
        assertEquals(Collections.singletonList("B1001"), pay.getOrderIds());
        assertEquals("支付金额：¥1245.00|订单 PC202405200001  ¥1245.00|支付|",
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // After the pay button the dialog is gone and no toast has been shown; the success toast
        // only follows answerPaid below.
        pay.getPayButton().performClick();
        assertNull(PayDialog.getShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // paid: the list is loaded again (with no server address the reload fails at once)
        openPayment(a).findViewById(R.id.tv_order_payment).performClick();
        // Emptying the host before the paid answer makes the reload that follows fail at once, so
        // the empty view appearing proves a reload took place.
        setHost("");
        PayDialog.getShowing().answerPaid();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        TestHost.idle();
        assertTrue(noDataShown(a));
    }

    @Test
    public void cancellingEverySubOrderShowsThemCancelledAndEmptiesTheTab() {
        OrderListActivity a = open("?order_state=1", 1);
        batch(a, 0).findViewById(R.id.btn_cancel).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Submitting with no sub-order checked is refused with a toast and leaves the dialog on
        // the choosing page.
        d.findViewById(R.id.btn_submit_suborde_choose).performClick();
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        // Both sub-orders of the batch are checked; chooseAndSubmit waits for the reasons to load.
        RecyclerView reasons = chooseAndSubmit(d, 0, 1);
        // The last reason row is the free-text one, and confirming it with no remark is refused.
        View otherReason = row(reasons, reasons.getAdapter().getItemCount() - 1);
        assertEquals("其他原因", ((TextView) otherReason.findViewById(R.id.tv_check)).getText().toString());
        otherReason.findViewById(R.id.layoutItem).performClick();
        d.findViewById(R.id.btn_ok_dialog).performClick();
        assertEquals("请输入备注信息", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_remark_reason)).setText("不需要了");
        // The dialog's callback is wrapped just before confirming, so the count covers only this
        // cancel.
        int[] reports = countCancelReports(a);
        d.findViewById(R.id.btn_ok_dialog).performClick();
        waitEnd(d);
        assertFalse(d.isShowing());
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("the list is told once", 1, reports[0]);
        // no cancel or pay button any more
        assertTrue(texts(batch(a, 0)).matches(TIME + "\\|已取消\\|[^取]*\\|合计：¥1245.00\\|"));

        // Pulling down reloads the tab; with no unpaid batch left, the empty view shows its prompt
        // to go to the home page.
        drag(a, 20, 300);
        waitNoData(a, true);
        assertEquals("您还没有待支付的订单,到首页逛逛|去首页逛逛|", texts(tagged(a, BaseActivity.TAG_NO_DATA_VIEW)));
        assertWholeBelowTabs(a);
        // The home button goes through the router, which is seen only in its log.
        tagged(a, BaseActivity.TAG_NO_DATA_BUTTON).performClick();
        assertTrue(lastLog().contains("ejiupi://main/startHomeActivity"));

        // the tabs stay usable: tapping 待发货 shows its batches and hides the empty view
        tap(tab(a, 2));
        waitCount(a, 2);
        assertEquals("2", selectedTabs(a));
        assertFalse(noDataShown(a));
    }

    @Test
    public void cancellingSubOrdersThatFailListsTheFailedOnes() {
        OrderListActivity a = open("?order_state=2", 2);
        // Two screens on the same tab talk to the same server, so a cancel made from b changes
        // what a then tries to cancel.
        OrderListActivity b = open("?order_state=2", 2);
        // S1002A is cancelled from the other screen first
        Dialog d = cancel(b, 0);
        assertFalse(d.isShowing());
        // The dialog stays open and lists the sub-order that could not be cancelled, with the
        // server's message and its products.
        d = cancel(a, 0, 1);
        assertEquals("取消失败|订单正在处理中，取消失败|示例商城自营|待发货|x1箱|x2箱|共3|¥132.00|",
                texts(d.getWindow().getDecorView()));
        int[] reports = countCancelReports(a);
        // Closing the failure list still reports the part that was cancelled to the list exactly
        // once.
        d.findViewById(R.id.img_close).performClick();
        TestHost.idle();
        assertEquals("the list is told once", 1, reports[0]);
        // S1002B is shown cancelled, S1002A still waits for delivery
        assertTrue(texts(batch(a, 0)).matches(TIME + "\\|待发货\\|.*\\|已取消\\|.*\\|取消\\|订单跟踪\\|"));
    }

    @Test
    public void traceReturnAndRowOpenTheirScreens() {
        // The state-3 tab shows two batches, the first of which is B1003.
        OrderListActivity a = open("?order_state=3", 2);
        View batch = batch(a, 0);
        batch.findViewById(R.id.tv_order_trace).performClick();
        // The trace screen is started with a plain intent carrying the batch id.
        Intent trace = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderTraceActivity.class.getName(), trace.getComponent().getClassName());
        assertEquals("B1003", trace.getStringExtra("order_batch_id"));

        batch.findViewById(R.id.btn_return).performClick();
        // Return goes through the router with the batch number and records an analytics event
        // whose args hold the batch id and a button code.
        assertTrue(lastLog().contains("startSalesReturnMainActivity?order_batch_id=PC202405180003"));
        List<EvenBaseArg> events = YJPAgent.getEvents();
        assertEquals("{OrderId=B1003, OrderOperationButton=612}",
                events.get(events.size() - 1).getArgs().toString());

        // A product row opens the details screen for a result, so the list can decide on its
        // return whether to reload.
        row((RecyclerView) batch.findViewById(R.id.recycler_order_batchs), 1).performClick();
        ShadowActivity.IntentForResult details = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OrderDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals("B1003", details.intent.getStringExtra("order_batch_id"));

        // coming back: only is_need_refresh reloads (with no server address the reload fails at once)
        setHost("");
        // A result whose flag is false leaves the list as it is, so the empty host is never hit
        // and the empty view stays hidden.
        Intent back = new Intent().putExtra(OrderDetailsActivity.EXTRA_NEED_REFRESH, false);
        shadowOf(a).receiveResult(details.intent, OrderDetailsActivity.RESULT_NEED_REFRESH, back);
        TestHost.idle();
        assertFalse(noDataShown(a));
        // The same result with the flag set to true reloads; the reload fails on the empty host
        // and shows the empty view.
        shadowOf(a).receiveResult(details.intent, OrderDetailsActivity.RESULT_NEED_REFRESH,
                back.putExtra(OrderDetailsActivity.EXTRA_NEED_REFRESH, true));
        TestHost.idle();
        assertTrue(noDataShown(a));
    }

    @Test
    public void aBatchPastItsPayTimeHasNoPayButtonNorCountdown() {
        // orderPayExpireTime is stored as 1 before the screen opens, and the unpaid batch then
        // shows neither countdown nor pay button but keeps cancel.
        host.app.getSharedPreferences(SPStorage.PREFS, 0).edit().putInt("orderPayExpireTime", 1).commit();
        OrderListActivity a = open("?order_state=1", 1);
        assertTrue(texts(batch(a, 0)).matches(TIME + "\\|待付款\\|x2箱\\|.*\\|合计：¥1245.00\\|取消\\|"));
    }

    private OrderListActivity open(String query, int batches) {
        OrderListActivity a = host.open(ROUTE + query, null);
        waitCount(a, batches);
        return a;
    }

    /**
     * commit writes the preference at once, so the next request already sees the new address; an
     * empty url makes requests fail without a server.
     */
    private void setHost(String url) {
        host.app.getSharedPreferences(SPStorage.PREFS, 0).edit().putString("api_host", url).commit();
    }

    private static RecyclerView list(OrderListActivity a) {
        return (RecyclerView) a.findViewById(R.id.swipe_target);
    }

    /**
     * Scrolls the position into view and idles the looper first, because
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out.
     */
    private static View row(RecyclerView view, int position) {
        view.scrollToPosition(position);
        TestHost.idle();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View batch(OrderListActivity a, int position) {
        return row(list(a), position);
    }

    /**
     * Tabs are rows of the state RecyclerView, fetched with the same scroll-then-find step as
     * batches.
     */
    private static View tab(OrderListActivity a, int position) {
        return row((RecyclerView) a.findViewById(R.id.recycler_order_state), position);
    }

    /**
     * Collects the indexes of the five tabs whose underline is visible, so "1" means only tab 1 is
     * selected and "" means none is.
     */
    private static String selectedTabs(OrderListActivity a) {
        StringBuilder selected = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            if (tab(a, i).findViewById(R.id.line).getVisibility() == View.VISIBLE) {
                selected.append(i);
            }
        }
        return selected.toString();
    }

    private static View tagged(OrderListActivity a, String tag) {
        return a.getWindow().getDecorView().findViewWithTag(tag);
    }

    // The empty/failed view lies below the state tabs and its text shows whole.
    private static void assertWholeBelowTabs(OrderListActivity a) {
        TextView hint = (TextView) tagged(a, BaseActivity.TAG_NO_DATA_TEXT);
        // A text whose laid-out height exceeds its view's height is clipped.
        assertTrue(hint.getText() + " is cut", hint.getLayout().getHeight() <= hint.getHeight());
        View tabs = a.findViewById(R.id.recycler_order_state);
        // Window coordinates compare the empty view's top with the tabs' bottom edge.
        assertTrue(top(tagged(a, BaseActivity.TAG_NO_DATA_VIEW)) >= top(tabs) + tabs.getHeight());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    // A finger tapping the middle of the view, through the window as the screen shows it.
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the centre of the view in window coordinates.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN, then UP 10 ms later at the same point, forms a click; dispatching from the root
        // sends it to whichever view is on top there.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        TestHost.idle();
    }

    private static boolean noDataShown(OrderListActivity a) {
        View view = tagged(a, BaseActivity.TAG_NO_DATA_VIEW);
        // The view may not exist before a first failure or empty result, so null counts as not
        // shown.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static void waitNoData(final OrderListActivity a, final boolean shown) {
        TestHost.waitFor("the empty view shown: " + shown, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noDataShown(a) == shown;
            }
        });
    }

    private static void waitCount(final OrderListActivity a, final int count) {
        TestHost.waitFor(count + " batches", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passes only on an exact count, so a list that overshoots keeps the wait going as
                // well.
                return list(a).getAdapter().getItemCount() == count;
            }
        });
    }

    // The end of a cancel: the dialog closed, or the failed sub-orders listed.
    private static void waitEnd(final Dialog d) {
        TestHost.waitFor("the cancel to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A cancel ends with the dialog closed, or with the choose button hidden once the
                // failed list replaces the choosing page.
                return !d.isShowing() || d.findViewById(R.id.btn_submit_suborde_choose).getVisibility() != View.VISIBLE;
            }
        });
    }

    private static void scrollToEnd(OrderListActivity a) {
        // Scrolling far past the content reaches the last row, which the list takes as a request
        // for the next page.
        list(a).scrollBy(0, 100000);
        TestHost.idle();
    }

    private static Dialog openPayment(OrderListActivity a) {
        batch(a, 0).findViewById(R.id.tv_order_pay).performClick();
        TestHost.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String lastLog() {
        // Router calls show up only in the log under this tag, and the newest entry is the last
        // one.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EjiupiRouter");
        return logs.get(logs.size() - 1).msg;
    }

    // Counts the cancel dialog's reports to the list, which it still passes on.
    private static int[] countCancelReports(OrderListActivity a) {
        // An array, so the anonymous callback can raise the count; the caller reads reports[0]
        // after the cancel.
        final int[] count = new int[1];
        final OrderBatchListLayout layout = ReflectionHelpers.getField(a, "listLayout");
        ((OrderListCancelDialog) ReflectionHelpers.getField(layout, "cancelDialog")).setCallback(
                new OrderListCancelDialog.OrderListCancelCallback() {
                    @Override
                    public void onCancelled(int index, List<String> subOrderIds) {
                        count[0]++;
                        // Forwards to the layout so that the list still updates as it would
                        // without the counter.
                        layout.onCancelled(index, subOrderIds);
                    }
                });
        return count;
    }

    // Checks the sub-orders at the given rows of the cancel dialog and goes on to the reasons.
    private static RecyclerView chooseAndSubmit(Dialog d, int... rows) {
        for (int r : rows) {
            // Each row click checks that sub-order before the dialog moves on.
            row((RecyclerView) d.findViewById(R.id.rv_suborder_choose), r).performClick();
        }
        d.findViewById(R.id.btn_submit_suborde_choose).performClick();
        final RecyclerView reasons = (RecyclerView) d.findViewById(R.id.rv_action_choose);
        TestHost.waitFor("the cancel reasons", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reasons load after the submit, so the wait holds until the list has at least
                // one row.
                return reasons.getAdapter().getItemCount() > 0;
            }
        });
        return reasons;
    }

    // Cancels the sub-orders at the given rows of the first batch with the first reason.
    private static Dialog cancel(OrderListActivity a, int... rows) {
        batch(a, 0).findViewById(R.id.btn_cancel).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Picks the first reason row, which needs no remark.
        row(chooseAndSubmit(d, rows), 0).findViewById(R.id.layoutItem).performClick();
        d.findViewById(R.id.btn_ok_dialog).performClick();
        waitEnd(d);
        return d;
    }
}

