/*
 * A bottom dialog that previews an order's products before payment: a four-column image grid, a
 * count-and-total line and a pay button. The pay button passes the amount and the row position to
 * a listener. showProducts fills the views and shows the dialog. setListener wires the pay button,
 * and setPosition stores the row index that is passed back.
 */
package com.mirito.shopmall.order.ordermanager.view.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ejiupi2.common.tools.SpannableTools;
import com.ejiupi2.common.widgets.BaseDialog;
import com.landingtech.tools.utils.StringUtil;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderProductImageAdapterBase;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.PaymentProductEntitiy;
import com.mirito.shopmall.order.ordermanager.view.listener.ProductDiscountOnClickListener;

public class PaymentProductDialog extends BaseDialog {
    private TextView totalText;
    private TextView paymentButton;
    private RecyclerView productRecyclerView;
    private OrderProductImageAdapterBase productAdapter;
    private int position;
    /**
     * Set in showProducts and read when pay is tapped. It stays 0 until products are shown.
     */
    private double payableAmount = 0;
    private ImageView cancelButton;

    public PaymentProductDialog(Context context) {
        super(context);
    }

    @Override
    protected int setDialogWidth() {
        return SCREEN_WIDTH;
    }

    /**
     * 设置透明度
     */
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
        return false;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.popwin_anim_style;
    }

    @Override
    protected int setContentView() {
        return R.layout.ordermanagernew_dialog_payment_product;
    }

    @Override
    protected void initViews(Window window) {
        totalText = (TextView) window.findViewById(R.id.tv_total_product);
        paymentButton = (TextView) window.findViewById(R.id.tv_order_payment);

        productRecyclerView = (RecyclerView) window.findViewById(R.id.recycler_view_products);
        // Four columns, so for example six products fill two rows, one of four and one of two.
        productRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Image taps are deliberately ignored.
        productAdapter = new OrderProductImageAdapterBase() {
            @Override
            public void onImageClick() {

            }
        };
        productRecyclerView.setAdapter(productAdapter);
        cancelButton = (ImageView) window.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissMiss();
            }
        });
        adjustHeight(window);
    }

    public void adjustHeight(Window window){
        // The context must be an Activity or the cast throws. The container's parent must be a
        // RelativeLayout for the params cast to hold. Height is 6/10 of the display, for example
        // 1920 gives 1152.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        int height = display.getHeight()*6/10;  //弹框高度为屏幕高度的 6/10
        RelativeLayout content = (RelativeLayout) window.findViewById(R.id.contain);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) content.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = height;
        content.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
    }

    public void showProducts(PaymentProductEntitiy productEntitiy) {
        // Null or empty product data shows a toast and the dialog is not shown.
        if (productEntitiy == null || productEntitiy.getItems().isEmpty()) {
            ToastUtils.show(context, "商品信息为空");
            return;
        }
        payableAmount = productEntitiy.getPayableTotalAmount();
        // The count and the formatted total are passed as two separate parts to the span helper.
        totalText.setText(SpannableTools.getSpanableRedString("共" + productEntitiy.getProductTotalCount(),
                "  合计：" + StringUtil.getMoneySymbol() + StringUtil.formatMoney(payableAmount), context));

        productAdapter.setItems(productEntitiy.getItems());
        // Shown only after the text and items are set.
        show();
    }

    /**
     * Uses paymentButton, which initViews assigns. Calling this again replaces the click handler.
     * Pay always dismisses, even with a null listener.
     */
    public void setListener(final PaymentProductDialogListener listener) {
        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is whatever setPosition last stored, or 0 if it was never called.
                    listener.onPayment(payableAmount, position);
                }
                dissMiss();
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Implementers must also satisfy ProductDiscountOnClickListener.
     */
    public interface PaymentProductDialogListener extends ProductDiscountOnClickListener {
        void onPayment(double payableAmount, int position);
    }
}
