/*
 * Tests the ChangePackageActivity order lists reached by two routes: the complaint route, which is
 * started for result and returns the checked row, and the comment route, which lists orders
 * awaiting evaluation. complaints opens the complaint route with request code 7 and waits for a
 * seller's order so the list is loaded. titleOf climbs two parents from a matching text to reach
 * its row, and assertDetails takes the next started Intent and checks that it opens
 * OrderDetailsActivity on the given order. Server state is changed through
 * OrderTraceActivityTest.post, so the reload tests delete sub-orders and then check what the list
 * shows.
 */
package com.mirito.shopmall.order.ordermanager.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi2.common.base.EvaluationSinglePageWebViewActivity;
import com.google.gson.Gson;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.TestHost;
import com.mirito.shopmall.order.ordermanager.view.adapter.ApplyCommentOrderListAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.mirito.shopmall.order.ordermanager.TestHost.findText;
import static com.mirito.shopmall.order.ordermanager.TestHost.waitForGone;
import static com.mirito.shopmall.order.ordermanager.TestHost.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The package lists of the complaint and the comment routes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ChangePackageActivityTest {
    /**
     * requestCode=7 makes the router start the screen for result, which complaints checks.
     */
    private static final String COMPLAINT = "ejiupi://ordermanager/startChangePackageActivityFromComplaint?requestCode=7";
    private static final String COMMENT = "ejiupi://ordermanager/startApplyCommentPackageActivity?is_apply_comment_order=true";
    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void complaintRouteListsOrdersOpensTheirPagesAndReturnsTheCheckedOne() {
        ChangePackageActivity activity = complaints();
        View root = activity.getWindow().getDecorView();
        // The complaint route titles the screen 我的订单, whereas the comment route uses 待评价订单.
        assertEquals("我的订单", activity.getTitle().toString());
        String texts = TestHost.texts(root);
        // Rows begin with shop name, state and order number, and the own shop's orders come before
        // the sellers' orders.
        assertTrue(texts, texts.startsWith("示例商城自营|待收货|订单号：DD202405180031|"));
        assertTrue(texts, texts.contains("|华北酒水经销商|待收货|订单号：DD202405080061|"));
        // Clicking the row itself opens the details; it does not check the row.
        titleOf(activity, "订单号：DD202405180033").performClick();
        assertDetails(activity, "DD202405180033");
        findText(root, "华北酒水经销商").performClick();
        // A seller's name opens its store page, and that is the first router log entry.
        assertTrue(ShadowLog.getLogsForTag("EjiupiRouter").get(0).msg.contains("store/startStoreDetailActivity"));
        findText(root, "华东酒水经销商").performClick();
        // A disabled seller only shows a toast, so the log count stays at 1.
        assertEquals("该经销商已停用", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowLog.getLogsForTag("EjiupiRouter").size());
        // Confirming with nothing checked finishes with RESULT_CANCELED.
        findText(root, "确定").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // A fresh screen is opened because the first one finished.
        activity = complaints();
        // Only the check image toggles selection; idling lets the list rebind before isSelected is
        // read.
        titleOf(activity, "订单号：DD202405180033").findViewById(R.id.img_check).performClick();
        TestHost.idle();
        assertTrue(titleOf(activity, "订单号：DD202405180033").findViewById(R.id.img_check).isSelected());
        findText(activity.getWindow().getDecorView(), "确定").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The checked order number comes back as the checkedOrderNo extra along with RESULT_OK.
        assertEquals("DD202405180033", shadowOf(activity).getResultIntent().getStringExtra("checkedOrderNo"));
    }

    @Test
    public void commentRouteOpensDetailsAndEvaluationAndCopiesTheNumber() {
        ChangePackageActivity activity = host.open(COMMENT, null);
        // Comment rows label numbers 订单编号, whereas complaint rows use 订单号.
        waitForText(activity, "订单编号：DD202405150042");
        assertEquals("待评价订单", activity.getTitle().toString());
        View row = titleOf(activity, "订单编号：DD202405180032");
        row.performClick();
        assertDetails(activity, "DD202405180032");
        // The evaluation page URL is orderEvaluationUrl from the settings with the order number
        // appended.
        row.findViewById(R.id.btn_evaluation).performClick();
        OrderTraceActivityTest.assertWebPage(activity, EvaluationSinglePageWebViewActivity.class,
                "http://evaluation.example/comment?orderNo=DD202405180032");
        row.findViewById(R.id.ivCopyOrderNo).performClick();
        OrderTraceActivityTest.assertCopied(activity, "DD202405180032", "订单号已复制到剪贴板");
        row = titleOf(activity, "订单编号：DD202405100052");
        // several products: the strip of images, the gift badge on the gift only, the count
        assertTrue(TestHost.texts(row).contains("|x2箱|x1瓶|赠品|x1套|共4|"));
        ((ViewGroup) row.findViewById(R.id.multipleProductView)).getChildAt(2).performClick();
        // Tapping an image in the strip opens the same details as the row.
        assertDetails(activity, "DD202405100052");
        // a sub-order sent without items gets the several-products row, with no images
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        ((ApplyCommentOrderListAdapter) list.getAdapter()).setOrders(
                Collections.singletonList(new Gson().fromJson("{orderNo: DD0}", SubOrderVO.class)));
        // A sub-order that has only an orderNo is still laid out as a row.
        waitForText(activity, "订单编号：DD0");
    }

    @Test
    public void commentListReloadsOnReturnAndAnEmptyListOffersTheHomePage() throws Exception {
        // No callback is passed; the controller is built by hand so the test can drive the
        // lifecycle.
        EjiupiRouter.getClient(host.host).build(COMMENT).navigate(null);
        ActivityController<ChangePackageActivity> controller = Robolectric.buildActivity(
                ChangePackageActivity.class, shadowOf(host.host).getNextStartedActivity()).setup();
        final ChangePackageActivity activity = controller.get();
        waitForText(activity, "订单编号：DD202405180032");
        // Deleting sub-order S1003B on the server removes order DD202405180032 from the next load.
        OrderTraceActivityTest.post(host, "/order/delete", "S1003B");
        // Pausing, stopping and restarting the screen is what triggers the reload, since nothing
        // else is done.
        controller.pause().stop().restart().start().resume();
        waitForGone(activity, "订单编号：DD202405180032");
        OrderTraceActivityTest.post(host, "/order/delete", "S1004B");
        OrderTraceActivityTest.post(host, "/order/delete", "S1005B");
        controller.pause().stop().restart().start().resume();
        // After these deletes the list is empty and shows the home-page offer.
        waitForText(activity, "您还没有订单,到首页逛逛");
        findText(activity.getWindow().getDecorView(), "去首页逛逛").performClick();
        // The empty-list button routes to the home screen, and that is the first log entry.
        assertTrue(ShadowLog.getLogsForTag("EjiupiRouter").get(0).msg.contains("main/startHomeActivity"));
    }

    /** An unpaid order's countdown ending calls resetAndReload, which must load the list again. */
    @Test
    public void resetAndReloadLoadsTheListAgain() throws Exception {
        ChangePackageActivity activity = complaints();
        OrderTraceActivityTest.post(host, "/order/delete", "S1003B");
        // No lifecycle step runs between the delete and this call, so only resetAndReload can
        // remove the row.
        activity.resetAndReload();
        waitForGone(activity, "订单号：DD202405180032");
    }

    private ChangePackageActivity complaints() {
        EjiupiRouter.getClient(host.host).build(COMPLAINT).navigate(null);
        ShadowActivity.IntentForResult started = shadowOf(host.host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        ChangePackageActivity activity = TestHost.start(started.intent);
        // Waiting for a seller's order makes sure the list has loaded before the caller reads it.
        waitForText(activity, "订单号：DD202405080061");
        return activity;
    }

    private static View titleOf(Activity activity, String text) {
        // This assumes the text view sits two levels below the row; another item layout would
        // return a different view.
        return (View) findText(activity.getWindow().getDecorView(), text).getParent().getParent();
    }

    private static void assertDetails(Activity from, String orderNo) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(orderNo, intent.getStringExtra("order_batch_no"));
        // "包裹1" appears only once the details have loaded.
        waitForText(TestHost.start(intent), "包裹1");
    }
}
