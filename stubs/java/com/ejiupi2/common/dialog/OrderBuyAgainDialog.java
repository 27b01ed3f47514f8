// Stand-in for the host app's common library: the buy-again confirmation dialog.
package com.ejiupi2.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ejiupi2.common.rsbean.ProductSkuVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the products that can be bought again and those removed or sold out; "加入购物车" hands
 * the buyable ones to the listener and closes, "取消" only closes.
 */
public class OrderBuyAgainDialog {

    private final Activity activity;
    private final Dialog dialog;
    private final LinearLayout canBuyList;
    private final LinearLayout disabledList;
    private List<ProductSkuVO> canBuy = new ArrayList<ProductSkuVO>();
    private OnAddShopCartListener listener;

    public OrderBuyAgainDialog(Activity activity) {
        this.activity = activity;
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);

        column.addView(label("可购买的商品"));
        canBuyList = new LinearLayout(activity);
        canBuyList.setOrientation(LinearLayout.VERTICAL);
        column.addView(canBuyList);

        column.addView(label("已下架或缺货的商品"));
        disabledList = new LinearLayout(activity);
        disabledList.setOrientation(LinearLayout.VERTICAL);
        column.addView(disabledList);

        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button add = new Button(activity);
        add.setText("加入购物车");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onAddShopCart(canBuy);
                }
            }
        });
        buttons.addView(add, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        column.addView(buttons);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(column);
    }

    /**
     * The buyable and the unavailable products, shown by name.
     */
    public OrderBuyAgainDialog setContent(List<ProductSkuVO> canBuy, List<ProductSkuVO> disabled) {
        this.canBuy = canBuy == null ? new ArrayList<ProductSkuVO>() : canBuy;
        fill(canBuyList, this.canBuy);
        fill(disabledList, disabled);
        return this;
    }

    public OrderBuyAgainDialog setOnAddShopCartListener(OnAddShopCartListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void fill(LinearLayout list, List<ProductSkuVO> products) {
        list.removeAllViews();
        if (products == null) {
            return;
        }
        for (ProductSkuVO product : products) {
            TextView row = new TextView(activity);
            row.setText(product.productName);
            list.addView(row);
        }
    }

    private TextView label(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(15);
        return view;
    }

    /**
     * Told with the buyable products when the user adds them to the cart.
     */
    public interface OnAddShopCartListener {
        void onAddShopCart(List<ProductSkuVO> canbuyList);
    }
}
