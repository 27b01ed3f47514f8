// Stand-in for the host app's router (com.ejiupi.router): builds navigations from a context.
package com.ejiupi.router;

import android.content.Context;

/**
 * The router seen from one context; see {@link EjiupiRouter#getClient(Context)}.
 */
public class RouterClient {
    private final Context context;

    RouterClient(Context context) {
        this.context = context;
    }

    /**
     * A navigation to a route URL; extras give the types of JSON parameters.
     */
    public RouterRequest build(String url, ExtendType... extras) {
        return new RouterRequest(context, url, extras);
    }
}
