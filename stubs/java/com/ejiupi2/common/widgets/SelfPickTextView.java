// Stand-in for the host app's common library: the text with a product's self-pickup price.
package com.ejiupi2.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the self-pickup price, e.g. "自提价 ¥10.00/箱"; hidden when there is none.
 */
public class SelfPickTextView extends TextView {

    public SelfPickTextView(Context context) {
        super(context);
    }

    public SelfPickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShow(double price, String priceUnit) {
        if (price > 0) {
            setText("自提价 " + ProductPriceLinearLayout.perUnit(price, priceUnit));
            setVisibility(View.VISIBLE);
        } else {
            setText("");
            setVisibility(View.GONE);
        }
    }
}
