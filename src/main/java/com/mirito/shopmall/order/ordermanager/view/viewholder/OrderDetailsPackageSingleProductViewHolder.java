/*
 * Fills one product row of an order-details package with a single order item: image, name with a
 * gift marker, spec, bonus and coupon tags, a safe-return tag, unit price, count, discount and
 * line total. The constructor looks up each child view once and registers the holder as the click
 * listener of the price area. bindOrderItem fills those views and keeps the item, so a later tap
 * on the price area can hand that item's discount data to the listener given through setListener.
 * showPackageState is a separate call for the state label, which bindOrderItem leaves as it was.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ejiupi2.common.rsbean.ProductTagItemVO;
import com.ejiupi2.common.rsbean.ProductTagVO;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.widgets.BounsAndCouponsAndAccumulateLayoutV2;
import com.ejiupi2.common.widgets.ProductNameTextView;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.listener.ProductDiscountOnClickListener;
import com.yjp.webpimgloader.ImageLoader;

public class OrderDetailsPackageSingleProductViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * May stay null, in which case taps on the price area do nothing.
     */
    private ProductDiscountOnClickListener   listener;
    private ImageView                        productImage;// 产品图片
    private ProductNameTextView              productName;// 产品名字
    private TextView                         packageState;// 包裹状态
    private TextView                         specifications;// 规格
    /**
     * 红包、粮票、积分显示与否的布局
     */
    private BounsAndCouponsAndAccumulateLayoutV2 accumulateLayout;
    private TextView                         safeReturnText; // 安心退标签
    private TextView                         price;
    private TextView                         num;
    private TextView                         promoAmount; // 促销金额
    private View                             promoAmountMore; // 点击促销金额
    private TextView                         packageAmount; // 合计金额
    /**
     * Set by bindOrderItem and read by onClick, which ignores taps until a bind has happened.
     */
    private OrderItemVO                      orderItem;//原始数据

    public OrderDetailsPackageSingleProductViewHolder(View itemView) {
        super(itemView);
        productImage = (ImageView) itemView.findViewById(R.id.iv_product);
        productName = (ProductNameTextView) itemView.findViewById(R.id.tv_product_name);
        packageState = (TextView) itemView.findViewById(R.id.tv_package_state);
        specifications = (TextView) itemView.findViewById(R.id.tv_specifications);

        accumulateLayout = (BounsAndCouponsAndAccumulateLayoutV2) itemView.findViewById(R.id.layout_AccumulateLayout);
        // The text size is applied once here, so every later bind reuses it.
        accumulateLayout.setTextSize(12);

        safeReturnText = (TextView) itemView.findViewById(R.id.tv_safe_return);
        price = (TextView) itemView.findViewById(R.id.tv_price);
        num = (TextView) itemView.findViewById(R.id.tv_num);
        promoAmount = (TextView) itemView.findViewById(R.id.tv_promo_amount);
        // Only the price container gets this holder as click listener, and onClick checks for this
        // same id before acting.
        itemView.findViewById(R.id.layout_price).setOnClickListener(this);
        promoAmountMore = itemView.findViewById(R.id.img_promo_amount_more);
        packageAmount = (TextView) itemView.findViewById(R.id.tv_package_amount);

    }

    public void bindOrderItem(final OrderItemVO orderItem) {
        this.orderItem = orderItem;
        ImageLoader.getInstance().displayImage(orderItem.productDefaultImgUrl, productImage);
        // Gift items get the tag text "赠" next to their name; other items pass an empty tag.
        productName.setText(productName.getProductNameAndTagMsg(orderItem.productName, orderItem.isGiftProduct() ? "赠" : ""));

        // nullToEmpty guards a missing spec; the two trailing spaces are part of the shown text.
        specifications.setText("规格：" + StringUtil.nullToEmpty(orderItem.productSpec) + "  ");

        // The tag layout is driven by a ProductTagVO built from the item's bonus and coupon flags.
        accumulateLayout.setShow(new ProductTagVO(orderItem.canUseBonus, orderItem.canUseCoupon));
        bindSafeReturnTag(orderItem);
        price.setText(orderItem.getPrice());
        // Count text is the count prefix, then the buy-count message, then the sale unit, with a
        // missing unit treated as empty.
        num.setText(StringUtil.getCountPrefix() + orderItem.getBuyCountMsg() + StringUtil.nullToEmpty(orderItem.saleUnit));

        // Only a discount strictly above zero shows the amount and its arrow; zero or less hides
        // both, so a recycled row never keeps an earlier item's discount.
        if (orderItem.totalDiscountAmount > 0) {
            promoAmountMore.setVisibility(View.VISIBLE);
            promoAmount.setVisibility(View.VISIBLE);
            promoAmount.setText("优惠" + StringUtil.getCurrencySymbol() + StringUtil.formatAmount(orderItem.totalDiscountAmount));
        } else {
            promoAmount.setVisibility(View.GONE);
            promoAmountMore.setVisibility(View.GONE);
        }
        // The line total is always shown, even when it is zero.
        packageAmount.setText(StringUtil.getCurrencySymbol() + StringUtil.formatAmount(orderItem.totalAmount));

    }
    /**
     * A null state text becomes empty, the color comes from the numeric order state, and the label
     * is made visible on every call; nothing here ever hides it again.
     */
    public void showPackageState(String stateText, int orderStateValue) {
        packageState.setText(StringUtil.nullToEmpty(stateText));
        packageState.setTextColor(ApiConstants.OrderUserState.getOrderStateColor(mContext, orderStateValue));
        packageState.setVisibility(View.VISIBLE);

    }


    public void setListener(ProductDiscountOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Either shows the tag's name or hides the view, so each bind resets what a recycled row
     * showed before.
     */
    private void bindSafeReturnTag(OrderItemVO orderItem) {
        ProductTagItemVO safeReturnTag = orderItem.getSafeReturnTag();
        if (safeReturnTag != null){
            safeReturnText.setVisibility(View.VISIBLE);
            safeReturnText.setText(safeReturnTag.tagName);
        }else {
            safeReturnText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // All three must hold: the tap came from the price area, a listener is set, and an item
        // has been bound; otherwise the tap is dropped.
        if (v.getId() == R.id.layout_price && listener != null && orderItem != null) {
            listener.onDiscountClick(orderItem.getDiscountEntity());
        }
    }
}
