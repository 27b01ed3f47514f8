// Stand-in for the app's common library: the base of every request body.
package com.ejiupi2.common.rqbean.base;

import android.content.Context;

/**
 * Base of every request body; the server needs nothing from the context, so the body is empty.
 */
public class RQBase {

    public RQBase(Context context) {
    }
}
