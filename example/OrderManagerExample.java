/*
 * Runs one route of the order component end to end under Robolectric and records what its screen
 * shows. The test starts the order server from the file named by the seed.file property, writes
 * the API host and settings into two preference files, then creates the component; for the
 * commodity-list route it also fills DataHolder with the parsed ITEMS. It navigates to the URL
 * from the route property, opens the screen that results, idles the main looper until the text
 * settles, prints that text and draws the window into a PNG under target. The finally block stops
 * the server whatever happens after it starts.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi.router.RouterCallback;
import com.ejiupi2.common.base.BaseActivity;
import com.ejiupi2.common.rsbean.OrderItemVO;
import com.ejiupi2.common.temporary.shopcart.DataHolder;
import com.ejiupi2.common.tools.SPStorage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirito.shopmall.order.ordermanager.Initializer;
import com.mirito.shopmall.order.ordermanager.bundle.Register;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import orderserver.OrderServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the order server stand-in with the seed, writes the settings, starts the
 * component (Initializer, Register), opens the route URL given as -Droute from a host activity
 * through the router and shows the screen that opens: its text on stdout, a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderManagerExample {

    /** Items of an order, made for the commodity list: its caller fills DataHolder first. */
    private static final String ITEMS = "["
            + "{count: 1, product: {productSkuId: P02, productName: '五粮液 52度 500ml', specName: '500ml/瓶',"
            + " saleUnit: 瓶, priceunit: 瓶, price: 1099, canUseCoupon: true, productTags: [{tagName: 正品保障}]}},"
            + "{count: 2, product: {productSkuId: P01, productName: '青岛啤酒 经典 500ml×12', specName: '500ml×12听/箱',"
            + " saleUnit: 箱, priceunit: 箱, price: 60, selfPickUpPrice: 58, productTags: [{tagName: 次日达}]}},"
            + "{count: 3, product: {productSkuId: P05, productName: '雪花 勇闯天涯 500ml×12', specName: '500ml×12听/箱',"
            + " saleUnit: 箱, priceunit: 箱, price: 52, reducePrice: 6, promotionSourceDesc: 限时惠}}]";

    @Test
    public void open() throws Exception {
        // The route property has no default: it is used with contains and replaceAll below with no
        // null check.
        String route = System.getProperty("route");
        Application app = RuntimeEnvironment.getApplication();
        // The server is started before the try, so the finally block only runs once there is a
        // server to stop.
        OrderServer server = OrderServer.start(new File(System.getProperty("seed.file")));
        try {
            // api_host points the component's requests at the local server; commit writes
            // synchronously, so the values are in place before Initializer runs.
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
            // Initializer and Register run after the preferences are written, so the component
            // reads them when it starts; Register("ordermanager") binds the ordermanager host of
            // the route URLs to the component.
            new Initializer().onCreate(app);
            new Register("ordermanager");
            // Only the commodity-list route reads its items from DataHolder, and the list test
            // shows the screen empties DataHolder once read, so the items are filled in just
            // before navigating.
            if (route.contains("/startCommodityListActivity")) {
                // The anonymous TypeToken keeps the generic List<OrderItemVO> type for Gson;
                // fromJson on a String reads leniently, so the unquoted keys and values in ITEMS
                // parse.
                List<OrderItemVO> items = new Gson().fromJson(ITEMS, new TypeToken<List<OrderItemVO>>() {
                }.getType());
                DataHolder.getInstance().setOrderData(items);
            }

            // A fully set-up plain activity gives the router a started context to launch from, and
            // Robolectric records what it starts.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // The one-slot array lets the anonymous callback pass its Intent out, because a
            // captured local must be effectively final.
            final Intent[] answer = new Intent[1];
            EjiupiRouter.getClient(host).build(route).navigate(new RouterCallback<Object>() {
                @Override
                public void callback(Result<Object> result) {
                    System.out.println("route answered " + result.getCode() + " " + result.getMessage());
                    // Data that is not an Intent leaves the slot null.
                    answer[0] = result.getData() instanceof Intent ? (Intent) result.getData() : null;
                }
            });
            // An ACTIVITY route started its screen from the host; a METHOD route answers an Intent.
            Intent intent = shadowOf(host).getNextStartedActivity();
            // An activity started from the host takes precedence over an Intent handed to the
            // callback.
            intent = intent != null ? intent : answer[0];
            // With neither Intent, only the router's printed answer remains, and no screen text or
            // PNG is produced.
            if (intent == null) {
                return;
            }
            // The screen is built with the Intent itself so its extras reach it; asSubclass throws
            // ClassCastException if the named class is not an Activity.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            View root = screen.getWindow().getDecorView();
            String shown = "";
            // Runs the main looper until the server's answers are shown: no progress, same text.
            for (int stable = 0, i = 0; stable < 5 && i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // The sleep lets time pass between idles, so answers that arrive off the main
                // looper can be posted before the next idle.
                Thread.sleep(50);
                String now = text(root, new StringBuilder()).toString();
                View progress = root.findViewWithTag(BaseActivity.TAG_PROGRESS);
                // For example, unchanged text while the progress view is still shown resets stable
                // to 0.
                stable = now.equals(shown) && (progress == null || !progress.isShown()) ? stable + 1 : 0;
                shown = now;
            }
            System.out.println(screen.getClass().getSimpleName() + ":\n" + shown);

            // The bitmap takes the decor view's laid-out size, which is fixed by the Config
            // qualifiers.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target", route.replaceAll("^.*/|\\?.*$", "") + ".png");
            // mkdirs creates target when it is absent; its false result for an existing directory
            // is ignored.
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The shown texts of the view tree, one a line. */
    private static StringBuilder text(View view, StringBuilder out) {
        // A view that is not VISIBLE skips its whole subtree, and a TextView with empty text adds
        // no line.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append('\n');
            }
            // The type check sits in the loop condition, so a view that is not a group loops zero
            // times.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
