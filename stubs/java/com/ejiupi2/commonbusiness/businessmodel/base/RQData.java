// Stand-in for the app's business library: a request that sends one value as data.
package com.ejiupi2.commonbusiness.businessmodel.base;

import android.content.Context;

import com.ejiupi2.common.rqbean.base.RQBase;

/**
 * Request body {"data": value}.
 */
public class RQData<T> extends RQBase {
    public T data;

    public RQData(Context context, T data) {
        super(context);
        this.data = data;
    }
}
