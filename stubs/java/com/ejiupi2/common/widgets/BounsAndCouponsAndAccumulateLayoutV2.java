// Stand-in for the host app's common library: the tags for the discounts a product may use.
package com.ejiupi2.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ejiupi2.common.rsbean.ProductTagVO;

/**
 * Shows one text tag per usable discount: "可用红包", "可用优惠券".
 */
public class BounsAndCouponsAndAccumulateLayoutV2 extends LinearLayout {

    private float textSize = 0;

    public BounsAndCouponsAndAccumulateLayoutV2(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BounsAndCouponsAndAccumulateLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Text size (sp) of the tags shown from now on.
     */
    public void setTextSize(int size) {
        this.textSize = size;
    }

    /**
     * True when the product has no tag to show.
     */
    public boolean lindShow(ProductTagVO tag) {
        return tag == null || (!tag.canUseBonus && !tag.canUseCoupon);
    }

    public void setShow(ProductTagVO tag) {
        removeAllViews();
        if (tag == null) {
            return;
        }
        if (tag.canUseBonus) {
            addTag("可用红包");
        }
        if (tag.canUseCoupon) {
            addTag("可用优惠券");
        }
    }

    private void addTag(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        if (textSize > 0) {
            view.setTextSize(textSize);
        }
        view.setPadding(0, 0, 16, 0);
        addView(view);
    }
}
