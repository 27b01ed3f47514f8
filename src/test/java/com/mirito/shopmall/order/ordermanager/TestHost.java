package com.mirito.shopmall.order.ordermanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi.router.RouterCallback;
import com.ejiupi2.common.tools.SPStorage;
import com.mirito.shopmall.order.ordermanager.bundle.Register;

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
 * The host's part for the tests: the order server stand-in on loopback with the seed data, the
 * settings, the component started through Initializer and Register, and routes opened through the
 * router from a host activity.
 */
public class TestHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final OrderServer server;
    public final Activity host;

    public TestHost() throws Exception {
        server = OrderServer.start(new File(System.getProperty("seed.file")));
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
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    public void stop() {
        server.stop();
    }

    /**
     * Opens a route URL from the host activity and starts the screen it asks for.
     */
    public <T extends Activity> T open(String url, RouterCallback<?> callback) {
        EjiupiRouter.getClient(host).build(url).navigate(callback);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("the route started nothing: " + url, intent);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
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
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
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
                return findText(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /**
     * The first shown view whose text contains the given text.
     */
    public static TextView findText(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        for (TextView view : views) {
            if (view.getText().toString().contains(text)) {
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
            builder.append(view.getText()).append('|');
        }
        return builder.toString();
    }

    private static void collect(View view, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
