// Stand-in for the host app's common library: the price line of a product row.
package com.ejiupi2.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ejiupi2.common.rsbean.ProductSkuVO;
import com.landingtech.tools.utils.StringUtil;

/**
 * Shows a price as text, e.g. "凑单价 ¥12.00/箱", with the self-pickup price on a second line.
 */
public class ProductPriceLinearLayout extends LinearLayout {

    private final TextView priceText;
    private final SelfPickTextView selfPickText;

    public ProductPriceLinearLayout(Context context) {
        this(context, null);
    }

    public ProductPriceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        priceText = new TextView(context);
        addView(priceText);
        selfPickText = new SelfPickTextView(context);
        selfPickText.setShow(0, null);
        addView(selfPickText);
    }

    /**
     * The price is hidden from this user: only the prefix and "¥--".
     */
    public void setHidePrice(String prefix) {
        priceText.setText(StringUtil.nullToEmpty(prefix) + "¥--");
    }

    /**
     * The price, and the sell price after it when it differs.
     */
    public void setPrice(String prefix, double price, double sellPrice, String priceUnit) {
        String text = StringUtil.nullToEmpty(prefix) + perUnit(price, priceUnit);
        if (sellPrice > 0 && sellPrice != price) {
            text += "  " + perUnit(sellPrice, priceUnit);
        }
        priceText.setText(text);
    }

    /**
     * The given price when above 0, otherwise the SKU's price, in the SKU's price unit.
     */
    public void setNewPrice(String prefix, ProductSkuVO sku, double price) {
        priceText.setText(StringUtil.nullToEmpty(prefix) + perUnit(price > 0 ? price : sku.price, sku.priceunit));
    }

    /**
     * The self-pickup price line; hidden when there is none.
     */
    public void setSelfPickPrice(double selfPickUpPrice, String priceUnit) {
        selfPickText.setShow(selfPickUpPrice, priceUnit);
    }

    /** "¥12.00/箱". */
    static String perUnit(double amount, String unit) {
        return StringUtil.formatAmountWithSymbol(amount) + "/" + StringUtil.nullToEmpty(unit);
    }
}
