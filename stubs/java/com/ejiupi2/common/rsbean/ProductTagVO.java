// Stand-in for the app's common library: which discounts a product may use.
package com.ejiupi2.common.rsbean;

/**
 * Whether bonus (红包) and coupons may be used on a product.
 */
public class ProductTagVO {
    public boolean canUseBonus;
    public boolean canUseCoupon;

    public ProductTagVO(boolean canUseBonus, boolean canUseCoupon) {
        this.canUseBonus = canUseBonus;
        this.canUseCoupon = canUseCoupon;
    }
}
