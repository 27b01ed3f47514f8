// Stand-in for the vlayout library (com.alibaba.android.vlayout): a small working version.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Grid section whose item ranges can each have their own style.
 */
public class RangeGridLayoutHelper extends LayoutHelper {

    private int spanCount;
    private int padding;
    private int rangeStart;
    private int rangeEnd;
    private GridRangeStyle rangeStyle;

    public RangeGridLayoutHelper(int spanCount) {
        this.spanCount = spanCount;
    }

    /** Sets the padding on all four sides, in pixels. */
    public void p(int padding) {
        this.padding = padding;
    }

    /** Gives the items from start to end the style. */
    public void a(int start, int end, GridRangeStyle style) {
        this.rangeStart = start;
        this.rangeEnd = end;
        this.rangeStyle = style;
    }

    /**
     * Style of one item range: span count, background colour and margin.
     */
    public static class GridRangeStyle {

        private int spanCount;
        private int bgColor;
        private int margin;

        /** Sets the span count of the range. */
        public void f(int spanCount) {
            this.spanCount = spanCount;
        }

        /** Sets the background colour of the range. */
        public void t(int bgColor) {
            this.bgColor = bgColor;
        }

        /** Sets the margin around the range, in pixels. */
        public void m(int margin) {
            this.margin = margin;
        }
    }
}
