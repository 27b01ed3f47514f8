// Stand-in for the vlayout library (com.alibaba.android.vlayout): a small working version.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Lays the sections of a {@link DelegateAdapter} out one after another, vertically.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
