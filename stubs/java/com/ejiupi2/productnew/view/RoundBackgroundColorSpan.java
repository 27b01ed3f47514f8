// Stand-in for the host app's common library (product part): a label drawn on a rounded background in text.
package com.ejiupi2.productnew.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

/**
 * Draws its label in the text colour on a rounded rectangle of the background colour, in place
 * of the characters it covers.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final String label;
    /** Size of the label text in px, or 0 to use the surrounding text size. */
    private final float labelTextSize;
    /** Height of the badge in px, or 0 to fit the surrounding line. */
    private final float badgeHeight;
    /** Whether a gap is left after the badge. */
    private final boolean gapAfter;
    private final float padding;
    private final float radius;

    /**
     * A badge in the size of the surrounding text.
     */
    public RoundBackgroundColorSpan(Context context, int bgColorRes, int textColorRes, String label) {
        this(context, bgColorRes, textColorRes, label, 0f, 0f, false);
    }

    /**
     * @param lineTextSizeSp size (sp) of the text the badge sits in; sets the badge height
     * @param labelTextSizeSp size (sp) of the label text
     * @param gapAfter leave a gap after the badge
     */
    public RoundBackgroundColorSpan(Context context, int bgColorRes, int textColorRes, String label,
            float lineTextSizeSp, float labelTextSizeSp, boolean gapAfter) {
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        float density = context.getResources().getDisplayMetrics().density;
        this.bgColor = ContextCompat.getColor(context, bgColorRes);
        this.textColor = ContextCompat.getColor(context, textColorRes);
        this.label = label == null ? "" : label;
        this.labelTextSize = labelTextSizeSp * scaled;
        this.badgeHeight = lineTextSizeSp * scaled;
        this.gapAfter = gapAfter;
        this.padding = 3 * density;
        this.radius = 3 * density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(badgeWidth(paint) + (gapAfter ? padding * 2 : 0));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        float oldSize = paint.getTextSize();
        int oldColor = paint.getColor();

        float width = badgeWidth(paint);
        float lineHeight = bottom - top;
        float height = badgeHeight > 0 ? Math.min(badgeHeight, lineHeight) : lineHeight;
        float rectTop = top + (lineHeight - height) / 2;
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, rectTop, x + width, rectTop + height), radius, radius, paint);

        if (labelTextSize > 0) {
            paint.setTextSize(labelTextSize);
        }
        paint.setColor(textColor);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = rectTop + height / 2 - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(label, x + padding, baseline, paint);

        paint.setTextSize(oldSize);
        paint.setColor(oldColor);
    }

    private float badgeWidth(Paint paint) {
        float oldSize = paint.getTextSize();
        if (labelTextSize > 0) {
            paint.setTextSize(labelTextSize);
        }
        float width = paint.measureText(label) + padding * 2;
        paint.setTextSize(oldSize);
        return width;
    }
}
