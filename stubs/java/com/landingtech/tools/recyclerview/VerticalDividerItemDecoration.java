// Stand-in for the landingtech tools library: a divider line right of each item of a horizontal list.
package com.landingtech.tools.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Draws a vertical line of the given colour and width between the items of a horizontal list.
 */
public class VerticalDividerItemDecoration extends DividerDecoration {

    private VerticalDividerItemDecoration(int color, int size) {
        super(color, size, true);
    }

    /**
     * 设置颜色和宽度后用 {@link #build()} 生成。
     */
    public static class Builder {

        private final Context context;
        private int color;
        private int size = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder sizeResId(int dimenRes) {
            this.size = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(color, size);
        }
    }
}
