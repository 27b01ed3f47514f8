// Stand-in for the landingtech tools library: a divider line below each row of a vertical list.
package com.landingtech.tools.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Draws a horizontal line of the given colour and height between the rows of a vertical list.
 */
public class HorizontalDividerItemDecoration extends DividerDecoration {

    private HorizontalDividerItemDecoration(int color, int size) {
        super(color, size, false);
    }

    /**
     * 设置颜色和高度后用 {@link #build()} 生成。
     */
    public static class Builder {

        private final Context context;
        private int color;
        private int size = 1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 颜色值。
         */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * 颜色资源。
         */
        public Builder colorResId(int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * 高度（像素）。
         */
        public Builder size(int sizePx) {
            this.size = sizePx;
            return this;
        }

        /**
         * 高度的尺寸资源。
         */
        public Builder sizeResId(int dimenRes) {
            this.size = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * 生成分隔线。
         */
        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(color, size);
        }
    }
}
