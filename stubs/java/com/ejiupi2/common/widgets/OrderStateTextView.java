// Stand-in for the host app's common library: the text with an order's state.
package com.ejiupi2.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ejiupi2.common.rsbean.OrderVO;
import com.ejiupi2.common.tools.ApiConstants;

/**
 * Shows the name of the order's state.
 */
public class OrderStateTextView extends TextView {

    public OrderStateTextView(Context context) {
        super(context);
    }

    public OrderStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShow(OrderVO order) {
        setText(order == null ? "" : ApiConstants.OrderUserState.getStateName(getContext(), order.state));
    }
}
