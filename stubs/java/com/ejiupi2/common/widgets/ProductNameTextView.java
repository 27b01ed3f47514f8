// Stand-in for the host app's common library: the text with a product's name.
package com.ejiupi2.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a product name, with its tag in front when there is one.
 */
public class ProductNameTextView extends TextView {

    public ProductNameTextView(Context context) {
        super(context);
    }

    public ProductNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The name with the tag in brackets before it, e.g. "[赠]啤酒"; the plain name without a tag.
     */
    public CharSequence getProductNameAndTagMsg(String productName, String tagText) {
        String name = productName == null ? "" : productName;
        if (tagText == null || tagText.length() == 0) {
            return name;
        }
        return "[" + tagText + "]" + name;
    }
}
