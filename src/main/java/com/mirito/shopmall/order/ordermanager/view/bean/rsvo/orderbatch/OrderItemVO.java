/*
 * Holds one ordered product line and turns its raw fields into display data: a discount breakdown,
 * formatted counts and amounts, a name with a rounded badge prefix, and spec and price text. Gift
 * status comes from matching sourceType against four source types; isGiftProduct and isGift check
 * the same four. The tag lookup returns the first tag of the no-worry-return type, or null.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.ejiupi2.common.rsbean.ProductTagItemVO;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.productnew.view.RoundBackgroundColorSpan;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.DiscountEntity;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.DiscountItemEntity;
import com.lantarix.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品详细信息
 *
 */
public class OrderItemVO implements Serializable {
    public String itemId;
    public String productSkuId;
    public String productName;
    public int sourceType;
    public String sourceId;
    // 购买数量
    public double buyCount;
    // 销售单位
    public String saleUnit;
    // 价格单位
    public String priceUnit;
    // 销售规格
    public String productSpec;
    // 备注
    public String itemDesc;
    public ProductPriceVO productPrice;
    public List<ProductTagItemVO> productTags;
    public double totalAmount;
    public double totalDiscountAmount;
    public String productDefaultImgUrl;
    public ProductGroupInfoVO productGroupInfo;
    public double reduceProductAmount;
    public double reduceOrderAmount;
    public double reduceBonusAmount;
    public double reduceCouponAmount;
    public double reduceCouponCodeAmount;
    public double selfPickupReduceAmount;
    public double giveWineScore;
    public double giveBonusAmount;
    public double reduceRewardBonusAmount;
    public boolean canUseBonus;
    public boolean canUseCoupon;
    public boolean hiddenProduct;

    public DiscountEntity getDiscountEntity() {
        List<DiscountItemEntity> discountItems = new ArrayList<>();
        // Only positive amounts become listed entries, but the total below adds all six fields as
        // they are. Example: product reduction 5 and coupon 3, others 0, give two entries and a
        // total of 8.
        if (reduceProductAmount > 0) {
            discountItems.add(new DiscountItemEntity("商品立减", getFormateAmount(reduceProductAmount)));
        }
        if (reduceOrderAmount > 0) {
            discountItems.add(new DiscountItemEntity("订单满减", getFormateAmount(reduceOrderAmount)));
        }
        if (reduceBonusAmount > 0) {
            discountItems.add(new DiscountItemEntity("红包抵扣", getFormateAmount(reduceBonusAmount)));
        }
        if (reduceCouponAmount > 0) {
            discountItems.add(new DiscountItemEntity("优惠券抵扣", getFormateAmount(reduceCouponAmount)));
        }
        if (reduceCouponCodeAmount > 0) {
            discountItems.add(new DiscountItemEntity("优惠码抵扣", getFormateAmount(reduceCouponCodeAmount)));
        }
        if (selfPickupReduceAmount > 0) {
            discountItems.add(new DiscountItemEntity("自提优惠", getFormateAmount(selfPickupReduceAmount)));
        }
        double reduceAmount = reduceProductAmount + reduceOrderAmount + reduceBonusAmount
                + reduceCouponAmount + reduceCouponCodeAmount + selfPickupReduceAmount;
        // giveWineScore is cut to an int, so 12.9 becomes 12; the bonus-giving and reward-bonus
        // fields are not part of this entity.
        return new DiscountEntity(discountItems, reduceAmount, (int) giveWineScore);
    }

    public String getFormateAmount(double amount) {
        // The currency symbol is placed directly before the formatted amount.
        return StringUtil.getCurrencySymbol() + StringUtil.formatAmount(amount);
    }

    public boolean isGiftProduct() {
        return sourceType == ApiConstants.OrderItemSourceType.产品满赠.type
                || sourceType == ApiConstants.OrderItemSourceType.订单满赠.type
                || sourceType == ApiConstants.OrderItemSourceType.优惠券赠送商品.type
                || sourceType == ApiConstants.OrderItemSourceType.优惠码赠送商品.type;
    }


    public ProductTagItemVO getSafeReturnTag() {
        // Null tags are skipped, and the first tag of the matching type is returned.
        if (productTags != null && productTags.size() > 0) {
            for (int i = 0; i < productTags.size(); i++) {
                ProductTagItemVO tag = productTags.get(i);
                if (tag != null && tag.tagType == ApiConstants.ProductTagType.无忧退货.tagType) {
                    return tag;
                }

            }
        }
        return null;
    }

    /**
     * 获取购买数量信息
     *
     */
    public String getBuyCountMsg() {
        return Tools.formatDouble(buyCount);
    }

    public int getBuyCount() {
        // Drops any fraction, so 2.5 gives 2, while getBuyCountMsg keeps the formatted decimal.
        return (int) buyCount;
    }

    public String getBuyCountInfo() {
        // Prefix, formatted count and sale unit are joined with no separator; a null saleUnit
        // shows as the text "null".
        return StringUtil.getCountPrefix() + Tools.formatDouble(buyCount) + saleUnit;
    }

    /**
     * 是否是赠品
     */
    public boolean isGift() {
        return sourceType == ApiConstants.OrderItemSourceType.产品满赠.type
                || sourceType == ApiConstants.OrderItemSourceType.订单满赠.type
                || sourceType == ApiConstants.OrderItemSourceType.优惠券赠送商品.type
                || sourceType == ApiConstants.OrderItemSourceType.优惠码赠送商品.type;
    }

    /**
     * 获取商品名称相关信息
     */
    public SpannableString getProductName(Context context) {
        String prefixStr = "";
        // Only one prefix is used, tried in this order: discount promotion, then limited-time
        // sale, then gift.
        if (sourceType == ApiConstants.OrderItemSourceType.打折促销.type) {
            prefixStr = "特价";
        } else if (sourceType == ApiConstants.OrderItemSourceType.
                限时惠.type) {

            prefixStr = "秒杀";
        } else if (isGift()) {
            prefixStr = "赠品";
        }

        String displayName = prefixStr + productName;
        SpannableString displaySpannString = new SpannableString(displayName);

        // The badge covers only the prefix characters; for a two-character prefix that is 0 to 2,
        // and the product name stays plain. No prefix means no span.
        if (prefixStr.length() > 0) {

            RoundBackgroundColorSpan roundBackgroundColorSpan = new RoundBackgroundColorSpan(
                    context, R.color.colorPrimary, R.color.text_white, prefixStr, 14f, 11f, true);
            displaySpannString.setSpan(roundBackgroundColorSpan, 0, prefixStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return displaySpannString;
    }

    /**
     * 获取商品规格
     */
    public String getProductSpec() {
        // A null productSpec shows as the text "null" after the label.
        return "规格：" + productSpec;
    }

    /**
     * 获取商品的金额
     */
    public String getPrice() {
        // Gives an empty string when there is no price object.
        return productPrice == null ? "" : productPrice.displayPrice;
    }

}
