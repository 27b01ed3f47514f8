// Stand-in for the host app's router (com.ejiupi.router): one navigation to a route URL.
package com.ejiupi.router;

import android.content.Context;

/**
 * A built route; {@link #navigate()} carries it out.
 */
public class RouterRequest {
    private final Context context;
    private final String url;
    private final ExtendType[] extras;

    RouterRequest(Context context, String url, ExtendType[] extras) {
        this.context = context;
        this.url = url;
        this.extras = extras == null ? new ExtendType[0] : extras;
    }

    /** Carries the route out; a failure is only logged. */
    public void navigate() {
        EjiupiRouter.dispatch(context, url, extras, null);
    }

    /** Carries the route out and answers the callback. */
    public <T> void navigate(RouterCallback<T> callback) {
        EjiupiRouter.dispatch(context, url, extras, callback);
    }
}
