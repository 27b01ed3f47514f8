// Stand-in for the app's common library: a request that sends one value as data.
package com.ejiupi2.common.rqbean.base;

import android.content.Context;

/**
 * Request body {"data": value}; the value is an id or a request bean.
 */
public class RequestParams extends RQBase {
    public Object data;

    public RequestParams(Context context, Object data) {
        super(context);
        this.data = data;
    }
}
