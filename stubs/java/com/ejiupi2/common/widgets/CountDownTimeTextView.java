// Stand-in for the host app's common library: the text that counts down the time left to pay.
package com.ejiupi2.common.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ejiupi2.common.tools.SPStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Counts down, once a second on the main thread, to the payment deadline: the order time plus
 * the app setting orderPayExpireTime (minutes), measured from the given system (server) time.
 * Shows "mm:ss" ("h:mm:ss" above an hour); hides itself when nothing is left or the times do not
 * parse.
 */
public class CountDownTimeTextView extends TextView {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Runnable tick;

    /** Seconds still shown. */
    private long secondsLeft;

    public CountDownTimeTextView(Context context) {
        super(context);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down.
     *
     * @param systemTime the current (server) time, "yyyy-MM-dd HH:mm:ss"
     * @param orderTime the order time, "yyyy-MM-dd HH:mm:ss"
     * @param listener told each second and at zero
     */
    public void setTime(String systemTime, String orderTime, OnTimeListener listener) {
        setTime(systemTime, orderTime, listener, 0);
    }

    /**
     * Same as {@link #setTime(String, String, OnTimeListener)}; the flag (1 for deposit orders)
     * does not change the count.
     */
    public void setTime(String systemTime, String orderTime, final OnTimeListener listener, int flag) {
        cancelTimer();
        long millisLeft = millisLeft(systemTime, orderTime);
        if (millisLeft <= 0) {
            setVisibility(View.GONE);
            return;
        }
        secondsLeft = (millisLeft + 999) / 1000;
        setText(format(secondsLeft));
        setVisibility(View.VISIBLE);
        tick = new Runnable() {
            @Override
            public void run() {
                secondsLeft--;
                setText(format(secondsLeft));
                if (secondsLeft > 0) {
                    if (listener != null) {
                        listener.onTick();
                    }
                    handler.postDelayed(this, 1000);
                } else {
                    tick = null;
                    setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        };
        handler.postDelayed(tick, 1000);
    }

    /**
     * Stops the count; the text stays as it is.
     */
    public void cancelTimer() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }

    /**
     * Milliseconds from the system time to the deadline, or -1 when a time does not parse.
     */
    private long millisLeft(String systemTime, String orderTime) {
        if (systemTime == null || orderTime == null) {
            return -1;
        }
        SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        try {
            long now = df.parse(systemTime).getTime();
            long deadline = df.parse(orderTime).getTime()
                    + SPStorage.getAppSetting(getContext()).orderPayExpireTime * 60L * 1000L;
            return deadline - now;
        } catch (ParseException e) {
            return -1;
        }
    }

    private static String format(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Told each second while counting and once at zero.
     */
    public interface OnTimeListener {
        void onTick();

        void onFinish();
    }
}
