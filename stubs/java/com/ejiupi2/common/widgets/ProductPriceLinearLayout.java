// Stand-in for the host app's common library: the price line of a product row.
package com.ejiupi2.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ejiupi2.common.rsbean.ProductSkuVO;

import java.util.Locale;

/**
 * Shows a price as text, e.g. "凑单价 ¥12.00/箱", with the self-pickup price on a second line.
 */
public class ProductPriceLinearLayout extends LinearLayout {

    private final TextView priceText;
    private final TextView selfPickText;

    public ProductPriceLinearLayout(Context context) {
        this(context, null);
    }

    public ProductPriceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        priceText = new TextView(context);
        addView(priceText);
        selfPickText = new TextView(context);
        selfPickText.setVisibility(View.GONE);
        addView(selfPickText);
    }

    /**
     * The price is hidden from this user: only the prefix and "¥--".
     */
    public void setHidePrice(String prefix) {
        priceText.setText(nullToEmpty(prefix) + "¥--");
    }

    /**
     * The price, and the sell price after it when it differs.
     */
    public void setPrice(String prefix, double price, double sellPrice, String priceUnit) {
        String text = nullToEmpty(prefix) + money(price) + "/" + nullToEmpty(priceUnit);
        if (sellPrice > 0 && sellPrice != price) {
            text += "  " + money(sellPrice) + "/" + nullToEmpty(priceUnit);
        }
        priceText.setText(text);
    }

    /**
     * The given price when above 0, otherwise the SKU's price, in the SKU's price unit.
     */
    public void setNewPrice(String prefix, ProductSkuVO sku, double price) {
        double shown = price > 0 ? price : sku.price;
        priceText.setText(nullToEmpty(prefix) + money(shown) + "/" + nullToEmpty(sku.priceunit));
    }

    /**
     * The self-pickup price line; hidden when there is none.
     */
    public void setSelfPickPrice(double selfPickUpPrice, String priceUnit) {
        if (selfPickUpPrice > 0) {
            selfPickText.setText("自提价 " + money(selfPickUpPrice) + "/" + nullToEmpty(priceUnit));
            selfPickText.setVisibility(View.VISIBLE);
        } else {
            selfPickText.setText("");
            selfPickText.setVisibility(View.GONE);
        }
    }

    private static String money(double amount) {
        return "¥" + String.format(Locale.US, "%.2f", amount);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
