/*
 * Displays an order's per-item discounts in a full-width dialog anchored to the bottom of the
 * screen, with a total amount and an optional wine-score line. The BaseDialog hooks supply the
 * width, gravity, animation, layout and cancel setting. initViews finds the views and fixes the
 * container height. bindDiscount fills those views, builds the list adapter and then shows the
 * dialog, so it depends on initViews having run first.
 */
package com.mirito.shopmall.order.ordermanager.view.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ejiupi2.common.tools.SpannableTools;
import com.ejiupi2.common.widgets.BaseDialog;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.adapter.ProductDiscountAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.DiscountEntity;

public class ProductDiscountDialog extends BaseDialog {

    private TextView totalAmountView;

    private TextView giveWineScoreView;

    private ImageView cancelView;

    private RecyclerView discountRecycler;

    private ProductDiscountAdapter adapter;

    private DiscountEntity discount;

    public ProductDiscountDialog(Context context) {
        super(context);
    }

    @Override
    protected int setDialogWidth() {
        return SCREEN_WIDTH;
    }

    @Override
    protected float setAlpha() {
        return 1.0F;
    }

    @Override
    protected int setDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean setCanceled() {
        // Closing is wired to the cancel icon that initViews sets up.
        return false;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.popwin_anim_style;
    }

    @Override
    protected int setContentView() {
        return R.layout.ordermanagernew_dialog_product_discount;
    }

    @Override
    protected void initViews(Window window) {
        totalAmountView = (TextView) window.findViewById(R.id.tv_discount_total_amount);
        giveWineScoreView = (TextView) window.findViewById(R.id.tv_give_wine_score);
        discountRecycler = (RecyclerView) window.findViewById(R.id.recycler_discount);
        cancelView = (ImageView) window.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissMiss();
            }
        });
        // This runs after the lookups so that the container already exists in the inflated window.
        resizeContainer(window);

    }

    // Limits the container to 60% of the screen height.
    public void resizeContainer(Window window) {
        // Multiplying before dividing keeps integer precision, so a 1920 px display gives
        // 1920*6/10 = 1152 px. The cast requires the dialog to be built with an Activity context.
        int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() * 6 / 10;
        RelativeLayout container = (RelativeLayout) window.findViewById(R.id.contain);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Only the height is replaced; width and layout rules from the XML stay as they are.
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
    }

    public void bindDiscount(DiscountEntity discount) {
        this.discount = discount;
        // discount must be non-null; its total is prefixed with the currency symbol before
        // styling.
        totalAmountView.setText(SpannableTools.getSpanableRedString("商品优惠合计：", (StringUtil.getCurrencySymbol() + StringUtil.formatAmount(discount.discountTotalAmount)), context));
        giveWineScoreView.setText("送酒币：" + discount.giveWineScore + "个");
        // The score line is hidden when the score is zero or negative.
        giveWineScoreView.setVisibility(discount.giveWineScore > 0 ? View.VISIBLE : View.GONE);
        // Each call builds a new adapter, so binding again replaces the list rather than adding to
        // it.
        adapter = new ProductDiscountAdapter(context, this.discount.items);
        discountRecycler.setAdapter(adapter);
        discountRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The data is bound before showing, so the dialog never appears with empty views.
        show();
    }
}
