package com.mirito.shopmall.order.ordermanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi.router.RouterCallback;
import com.ejiupi2.common.tools.SPStorage;
import com.mirito.shopmall.order.ordermanager.bundle.Register;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import orderserver.OrderServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests, as a rule around each test: the order server stand-in on
 * loopback with the seed data, the settings, the component started through Initializer and
 * Register, and routes opened through the router from a host activity.
 */
public class TestHost extends ExternalResource {
    public Application app;
    public OrderServer server;
    public Activity host;

    @Override
    protected void before() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The seed.file system property must name the seed file.
        server = OrderServer.start(new File(System.getProperty("seed.file")));
        // commit is synchronous, so the server address is stored before Initializer runs.
        app.getSharedPreferences(SPStorage.PREFS, 0).edit()
                .putString("api_host", server.getBaseUrl())
                .putInt("orderPayExpireTime", 30)
                .putString("customServiceMobileNo", "4001234567")
                .putString("saleUserMobileNo", "13800000001")
                .commit();
        app.getSharedPreferences(SPStorage.VALUE_SETTINGS, 0).edit()
                .putString("orderEvaluationUrl", "http://evaluation.example/comment?orderNo=")
                .putString("orderReduceTotalAmountTitle", "立减总额")
                .putString("presaleProductTag", "预售")
                .commit();
        new Initializer().onCreate(app);
        new Register("ordermanager");
        // The host is fully set up so the router can start activities from it and its shadow
        // records them.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Override
    protected void after() {
        // ExternalResource calls after even when the test fails, so the server is always stopped.
        server.stop();
    }

    /**
     * Opens a route URL from the host activity and starts the screen it asks for.
     */
    public <T extends Activity> T open(String url, RouterCallback<?> callback) {
        // The callback may be null; most callers pass null.
        EjiupiRouter.getClient(host).build(url).navigate(callback);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Only routes that start an activity pass here; a METHOD route answers an Intent instead.
        assertNotNull("the route started nothing: " + url, intent);
        return start(intent);
    }

    /**
     * Starts the activity the Intent names and runs the main looper once; the caller's type T must
     * match that class.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            // One idle runs the work posted during setup; server answers may still need waitFor.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, so answers of the server arrive.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        // A 10 s wall-clock deadline with 20 ms sleeps allows about 500 rounds.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                // The condition is checked after each idle, so one already true returns after a
                // single round.
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Runs the main looper until the activity shows the text.
     */
    public static void waitForText(final Activity activity, final String text) {
        waitFor("\"" + text + "\" in " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The decor view is searched afresh each round, since rows may be rebuilt between
                // rounds.
                return findText(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /**
     * Runs the main looper until the activity no longer shows the text.
     */
    public static void waitForGone(final Activity activity, final String text) {
        waitFor(text + " gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(activity.getWindow().getDecorView(), text) == null;
            }
        });
    }

    /**
     * A finger pulling the activity's swipeToLoadLayout: down at the top refreshes, up at the end
     * loads more.
     */
    public static void drag(Activity activity, float fromY, float toY) {
        // The activity must contain R.id.swipeToLoadLayout.
        View layout = activity.findViewById(R.id.swipeToLoadLayout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 10 ms apart at x = 50: down at fromY, then move and up at toY, so fromY <
            // toY pulls down.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 50, i == 0 ? fromY : toY, 0));
        }
        // Lets the refresh or load-more started by the gesture run.
        idle();
    }

    /**
     * The first shown view whose text contains the given text.
     */
    public static TextView findText(View root, String text) {
        return findText(root, text, 0);
    }

    /**
     * The n-th (from 0) shown view whose text contains the given text, or null.
     */
    public static TextView findText(View root, String text, int n) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        for (TextView view : views) {
            // Only matches decrement n, since && skips the decrement for the rest: n = 1 returns
            // the second match.
            if (view.getText().toString().contains(text) && n-- == 0) {
                return view;
            }
        }
        return null;
    }

    /**
     * Every shown text of the view tree, in order.
     */
    public static String texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        StringBuilder builder = new StringBuilder();
        for (TextView view : views) {
            // Every text is followed by '|', the last one too, so assertions can match "text|"
            // exactly.
            builder.append(view.getText()).append('|');
        }
        return builder.toString();
    }

    private static void collect(View view, List<TextView> views) {
        // INVISIBLE counts as not shown as well, and the whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so texts never holds "||".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }
}
