// Stand-in for the analytics SDK (com.yjp.analytics): logs events and keeps them in memory.
package com.yjp.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records analytics events; the host or a test reads them with {@link #getEvents()}.
 */
public class YJPAgent {

    private static final String TAG = "YJPAgent";
    private static final List<EvenBaseArg> EVENTS = new ArrayList<EvenBaseArg>();

    /**
     * 记录一个事件：写日志，并加入事件列表。
     */
    public static void onEvent(EvenBaseArg event) {
        Log.i(TAG, String.valueOf(event));
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
    }

    /**
     * 至今记录的事件（副本）。
     */
    public static List<EvenBaseArg> getEvents() {
        synchronized (EVENTS) {
            return Collections.unmodifiableList(new ArrayList<EvenBaseArg>(EVENTS));
        }
    }
}
