// Stand-in for the vlayout library (com.alibaba.android.vlayout): a small working version.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Grid section settings: span count, item count and the gap between rows.
 */
public class GridLayoutHelper extends LayoutHelper {

    private int spanCount;
    private int itemCount;
    private int vGap;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = spanCount;
    }

    /** Sets the item count. */
    public void c(int itemCount) {
        this.itemCount = itemCount;
    }

    /** Sets the gap between rows, in pixels. */
    public void h(int vGap) {
        this.vGap = vGap;
    }
}
