// Stand-in for the vlayout library (com.alibaba.android.vlayout): a small working version.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Linear section settings: item count, padding and background colour.
 */
public class LinearLayoutHelper extends LayoutHelper {

    private int itemCount;
    private int padding;
    private int bgColor;

    /** Sets the item count. */
    public void c(int itemCount) {
        this.itemCount = itemCount;
    }

    /** Sets the padding on all four sides, in pixels. */
    public void p(int padding) {
        this.padding = padding;
    }

    /** Sets the background colour. */
    public void d(int bgColor) {
        this.bgColor = bgColor;
    }
}
