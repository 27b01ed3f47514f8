/*
 * Fills the order cost breakdown on the order details page from one OrderDetailsVO. bind always
 * writes the product total and the payable amount. It then calls one helper per optional row, and
 * each helper shows its row only when the amount is above zero. The delivery fee is prefixed with
 * "+" and reductions with "-". The same itemView also feeds an
 * OrderDetailsOrderAmountOrderNoHolder, which bind updates last with the batch number and order
 * time.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ejiupi2.main.presenter.GetSettingValuePresenter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;

/**
 * 订单费用
 */
public class OrderDetailsOrderAmountHolder extends BaseViewHolder {
    /**
     * 订单详情 - 订单号&客服holder
     */
    public OrderDetailsOrderAmountOrderNoHolder orderNoHolder;

    /**
     * 商品总金额
     */
    public LinearLayout layoutProductAmount;
    /**
     * Set on every bind, with no zero check, unlike the optional rows below it.
     */
    public TextView tvProductAmount;
    /**
     * 配送费
     */
    public LinearLayout layoutDeliveryFeeAmount;
    public TextView tvDeliveryFeeAmount;
    /**
     * 立减总额
     */
    public TextView tvReduceTitle;
    /**
     * 商品活动减免
     */
    public LinearLayout layoutProductReduce;
    public TextView tvProductReduce;

    /**
     * 红包优惠
     */
    public LinearLayout layoutPromotionReduce;
    public TextView tvPromotionReduce;
    /**
     * 优惠券
     */
    public LinearLayout layoutUsedCoupon;
    public TextView tvUsedCoupon;
    /**
     * 红包优惠
     */
    public View layoutUserdBonus;
    public TextView tvUserdBonus;

    /**
     * 自提立减
     */
    public LinearLayout layoutSelfPick;
    public TextView tvSelfPick;

    /**
     * 订单实付
     */
    public LinearLayout layoutOrderPay;
    public TextView tvOrderPay;
    /**
     * 包含折扣
     */
    public TextView tvOrderDiscountTitle;
    public TextView tvOrderDiscount;

    /**
     * Both initOrderPrice and the order-number holder look up their views in the same itemView, so
     * the layout must contain the ids used by both.
     */
    public OrderDetailsOrderAmountHolder(View itemView) {
        super(itemView);
        initOrderPrice(itemView);
        orderNoHolder = new OrderDetailsOrderAmountOrderNoHolder(itemView);
    }

    private void initOrderPrice(View itemView) {
        layoutProductAmount = itemView.findViewById(R.id.layout_productAmount);
        layoutPromotionReduce = itemView.findViewById(R.id.layout_promotion_Reduce);
        tvPromotionReduce = itemView.findViewById(R.id.tv_promotionReduce);

        tvProductAmount = itemView.findViewById(R.id.tv_productAmount);
        layoutProductReduce = itemView.findViewById(R.id.layout_productReduce);
        layoutSelfPick = itemView.findViewById(R.id.layout_Self_Pick);
        tvSelfPick = itemView.findViewById(R.id.tv_Self_Pick);

        tvProductReduce = itemView.findViewById(R.id.tv_productReduce);
        layoutUsedCoupon = itemView.findViewById(R.id.layout_usedCoupon);
        tvUsedCoupon = itemView.findViewById(R.id.tv_usedCoupon);

        layoutUserdBonus = itemView.findViewById(R.id.layout_userdBonus);

        tvUserdBonus = itemView.findViewById(R.id.tv_userdBonus);
        layoutOrderPay = itemView.findViewById(R.id.layout_orderPay);
        tvOrderPay = itemView.findViewById(R.id.tv_orderPay);

        tvOrderDiscountTitle = itemView.findViewById(R.id.tv_orderDiscountTitle);
        tvOrderDiscount = itemView.findViewById(R.id.tv_orderDiscount);

        layoutDeliveryFeeAmount = itemView.findViewById(R.id.layout_deliveryFeeAmount);
        tvDeliveryFeeAmount = itemView.findViewById(R.id.tv_deliveryFeeAmount);

        tvReduceTitle = itemView.findViewById(R.id.tv_reduce_title);
        // The reduction title is read once, while the holder is built. It runs inside the
        // constructor and so needs mContext to be set by super(itemView). A setting that changes
        // later is not picked up until a new holder is created.
        tvReduceTitle.setText(getReduceTitle());
    }

    public String getReduceTitle() {
        // Looks up the configured title by its setting key. If the value is null or empty, the
        // fixed text "产品促销减" is used instead.
        String title = new GetSettingValuePresenter(mContext).getValueByKey(GetSettingValuePresenter.SettingValues.订单立减总金额显示标题.value);
        return StringUtil.isEmpty(title) ? "产品促销减" : title;
    }

    public void bind(OrderDetailsVO orderDetailsVO) {
        // The total is shown even when it is 0, so this row is never hidden.
        tvProductAmount.setText(StringUtil.getCurrencySymbol() + StringUtil.formatAmount(orderDetailsVO.totalAmount));
        bindDeliveryFee(orderDetailsVO.deliveryFeeAmount);
        // 商品活动减免
        bindProductReduce(orderDetailsVO.totalReduceAmount);
        // 自提立减
        bindSelfPick(orderDetailsVO.selfPickUpReduceAmount);
        // 红包折扣
        bindPromotionReduce(orderDetailsVO.useCouponCodeAmount);
        // 优惠券
        bindUsedCoupon(orderDetailsVO.useCouponAmount);
        // 红包实际优惠
        bindBonus(orderDetailsVO.useBonusAmount);
        // 支付金额
        bindPayAmount(orderDetailsVO);
        orderNoHolder.bind(orderDetailsVO);
    }

    /**
     * Amounts of zero or less hide the row. For example, a fee of 5 becomes "+", then the currency
     * symbol, then formatAmount(5).
     */
    private void bindDeliveryFee(double deliveryFeeAmount) {
        if (deliveryFeeAmount > 0) {
            tvDeliveryFeeAmount.setText("+" + StringUtil.getCurrencySymbol() + StringUtil.formatAmount(deliveryFeeAmount));
            layoutDeliveryFeeAmount.setVisibility(View.VISIBLE);
        } else {
            layoutDeliveryFeeAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the delivery fee, but the amount is shown as a deduction with a "-" prefix.
     */
    private void bindProductReduce(double totalReduceAmount) {
        if (totalReduceAmount > 0) {
            tvProductReduce.setText("-" + StringUtil.getCurrencySymbol() + StringUtil.formatAmount(totalReduceAmount));
            layoutProductReduce.setVisibility(View.VISIBLE);
        } else {
            layoutProductReduce.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other rows, this one toggles both the text and its row, and it formats with
     * formatAmountWithSymbol instead of joining the symbol by hand.
     */
    private void bindSelfPick(double selfPickUpReduceAmount) {
        if (selfPickUpReduceAmount > 0) {
            tvSelfPick.setVisibility(View.VISIBLE);
            tvSelfPick.setText("-" + StringUtil.formatAmountWithSymbol(selfPickUpReduceAmount));
        } else {
            tvSelfPick.setVisibility(View.GONE);
        }
        layoutSelfPick.setVisibility(selfPickUpReduceAmount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The row is shown only for a coupon amount above zero.
     */
    private void bindUsedCoupon(double usedCouponAmount) {
        if (usedCouponAmount > 0) {
            tvUsedCoupon.setText("-" + StringUtil.getCurrencySymbol() + StringUtil.formatAmount(usedCouponAmount));
            layoutUsedCoupon.setVisibility(View.VISIBLE);
        } else {
            layoutUsedCoupon.setVisibility(View.GONE);
        }
    }

    private void bindBonus(double useBonusAmount) {
        // layoutUserdBonus is held as a plain View, so any view type with this id works.
        if (useBonusAmount > 0) {
            tvUserdBonus.setText("-" + StringUtil.getCurrencySymbol() + StringUtil.formatAmount(useBonusAmount));
            layoutUserdBonus.setVisibility(View.VISIBLE);
        } else { // 如果红包没有使用到，就隐藏
            layoutUserdBonus.setVisibility(View.GONE);
        }
    }

    /**
     * The payable amount is always shown. The discount pair appears only for a totalDiscountAmount
     * above zero.
     */
    private void bindPayAmount(OrderDetailsVO orderDetailsVO) {
        tvOrderPay
                .setText(StringUtil.formatAmountWithSymbol(orderDetailsVO.payableAmount));
        // 订单优惠金额
        double orderDiscountAmount = orderDetailsVO.totalDiscountAmount;
        if (orderDiscountAmount > 0) {
            tvOrderDiscountTitle.setVisibility(View.VISIBLE);
            tvOrderDiscount.setVisibility(View.VISIBLE);
            tvOrderDiscount.setText(StringUtil.formatAmountWithSymbol(orderDiscountAmount));
        } else {
            // The title becomes INVISIBLE and keeps its space in the layout, while the value
            // becomes GONE and gives up its space.
            tvOrderDiscountTitle.setVisibility(View.INVISIBLE);
            tvOrderDiscount.setVisibility(View.GONE);
        }
    }


    /**
     * Description: 显示折扣信息：红包抵扣/兑换码抵扣
     */
    public void bindPromotionReduce(double useCouponCodeAmount) {
        // This row's visibility follows useCouponCodeAmount. The strict comparison with 0.0 hides
        // it for zero or negative values.
        if (useCouponCodeAmount > 0.0) {
            layoutPromotionReduce.setVisibility(View.VISIBLE);
        } else {
            layoutPromotionReduce.setVisibility(View.GONE);
        }

        // The text is written in both branches, so a hidden row still holds the formatted amount.
        tvPromotionReduce.setText("-" + StringUtil.getCurrencySymbol() + StringUtil.formatAmount(useCouponCodeAmount));
    }
}
