// Stand-in for the host app's common library: the badge with a product's price reduction.
package com.ejiupi2.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lantarix.util.Tools;

/**
 * Shows the reduction, e.g. "减5"; empty when there is none.
 */
public class ReduceCircleView extends TextView {

    public ReduceCircleView(Context context) {
        super(context);
    }

    public ReduceCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReducePrice(double reducePrice) {
        setText(reducePrice > 0 ? "减" + Tools.formatDouble(reducePrice) : "");
    }
}
