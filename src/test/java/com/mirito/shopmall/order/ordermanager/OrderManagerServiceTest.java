/*
 * Checks how the router dispatches the component's routes from the rule's host activity. The
 * callback field records each router answer in order, so tests read answers by index. The tests
 * cover an activity route with a request code, a method route that answers an Intent, and routes
 * of a component that is not registered. Where a screen opens, it is started from the Intent and
 * waited on until the seed server's batch number is shown.
 */
package com.mirito.shopmall.order.ordermanager;

import android.content.Intent;
import android.os.Bundle;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi.router.RouterCallback;
import com.ejiupi2.RouterRules;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The component reached through the router: registration and the dispatch of its routes. The
 * screen is tall enough to lay out the batch number at the end of the details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderManagerServiceTest {
    /**
     * The rule's before runs ahead of each test, so host.host and the server exist in every test
     * method, and its after stops the server.
     */
    @Rule
    public final TestHost host = new TestHost();
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty list.
     */
    private final List<RouterCallback.Result<Object>> answers = new ArrayList<>();
    private final RouterCallback<Object> callback = new RouterCallback<Object>() {
        @Override
        public void callback(Result<Object> result) {
            answers.add(result);
        }
    };

    @Test
    public void activityRouteWithRequestCodeStartsForResultWithTypedExtras() {
        // Query values arrive as text, and the assertions show the router types them: "true" and
        // "false" become Booleans and requestCode becomes an int, which also selects a start for
        // result, while the batch number stays a String.
        EjiupiRouter.getClient(host.host).build("ejiupi://ordermanager/startOrderDetailActivityForResult"
                + "?order_batch_no=PC202405190002&from_scan=true&scan_type=false&requestCode=7").navigate(callback);
        ShadowActivity.IntentForResult started = shadowOf(host.host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(OrderDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        Bundle extras = started.intent.getExtras();
        assertEquals("PC202405190002", extras.get("order_batch_no"));
        assertEquals(Boolean.TRUE, extras.get("from_scan"));
        assertEquals(Boolean.FALSE, extras.get("scan_type"));
        assertEquals(7, extras.get("requestCode"));
        // The callback answers with code 0 even though the route started an activity.
        assertEquals(0, answers.get(0).getCode());
        // The detail screen loads the batch by number from the server, so the shown batch number
        // proves the extras reached it.
        TestHost.waitForText(TestHost.start(started.intent), "批次号：PC202405190002");
    }

    @Test
    public void methodRouteAnswersAnIntentThatOpensTheBatch() {
        // This shows Register("ordermanager") bound the host name to OrderManagerService.
        assertEquals(OrderManagerService.class, EjiupiRouter.getBundleService("ordermanager"));
        EjiupiRouter.getClient(host.host).build("ejiupi://ordermanager/getOrderDetailActivity?order_batch_id=B1006")
                .navigate(callback);
        // A method route starts nothing; its Intent is returned only as the answer's data.
        assertNull(shadowOf(host.host).getNextStartedActivity());
        assertEquals(0, answers.get(0).getCode());
        Intent intent = (Intent) answers.get(0).getData();
        assertEquals("B1006", intent.getStringExtra("order_batch_id"));
        TestHost.waitForText(TestHost.start(intent), "批次号：PC202405080006");
    }

    @Test
    public void routeOfAnAbsentComponentIsReportedAndLogged() {
        // Only the first navigation has a callback, so exactly one answer is recorded, while both
        // routes are logged.
        EjiupiRouter.getClient(host.host).build(RouterRules.CI_START_SHOP_CART_ACTIVITY).navigate(callback);
        EjiupiRouter.getClient(host.host).build(String.format(RouterRules.CI_START_SALES_RETURN_MAIN_ACTIVITY, "B1002"))
                .navigate();
        assertNull(shadowOf(host.host).getNextStartedActivity());
        assertEquals(1, answers.size());
        assertEquals(EjiupiRouter.CODE_NO_COMPONENT, answers.get(0).getCode());
        // The message argument prints the actual text when the check fails.
        assertTrue(answers.get(0).getMessage(), answers.get(0).getMessage().contains(RouterRules.CI_START_SHOP_CART_ACTIVITY));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EjiupiRouter");
        // The last log entry belongs to the second navigation, the one made without a callback.
        assertTrue(logs.get(logs.size() - 1).msg.contains("ejiupi://salesreturn/startSalesReturnMainActivity"));
    }
}
