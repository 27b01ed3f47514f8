/*
 * Caches the child views of one product row so binding code can fill them without looking them up
 * again. The constructor does every lookup once from the given root view and stores each result in
 * a public field, which callers then read and set directly.
 */
package com.mirito.shopmall.order.ordermanager.oldview.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ejiupi2.common.widgets.BounsAndCouponsAndAccumulateLayoutV2;
import com.ejiupi2.common.widgets.FlowLayout;
import com.ejiupi2.common.widgets.ProductPriceLinearLayout;
import com.ejiupi2.common.widgets.ReduceCircleView;
import com.mirito.shopmall.order.ordermanager.R;

public class SingleProduct2 {
    public ImageView productImage;

    public TextView promotionName;

    public ReduceCircleView reduceCircleView;

    public TextView giftMark;

    public TextView productName;

    public ProductPriceLinearLayout priceLayout;

    public TextView specifications;

    public TextView num;

    public BounsAndCouponsAndAccumulateLayoutV2 accumulateLayout;

    public TextView giftFrom;

    public FlowLayout productTagLayout;

    /**
     * Each lookup searches the subtree of v by resource id, so v must be the inflated row whose
     * layout defines these ids; a missing id leaves its field null, and a view of another type
     * under that id makes its cast throw ClassCastException.
     */
    public SingleProduct2(View v) {
        productImage = (ImageView) v.findViewById(R.id.iv_product);
        promotionName = (TextView) v.findViewById(R.id.tv_promotion_name);
        reduceCircleView = (ReduceCircleView) v.findViewById(R.id.reduce_circle_view);
        giftMark = (TextView) v.findViewById(R.id.gift_mack);
        productName = (TextView) v.findViewById(R.id.tv_product_name);
        priceLayout = (ProductPriceLinearLayout) v.findViewById(R.id.layout_price_ys);
        specifications = (TextView) v.findViewById(R.id.tv_specifications);
        num = (TextView) v.findViewById(R.id.tv_num);
        accumulateLayout = (BounsAndCouponsAndAccumulateLayoutV2) v.findViewById(R.id.layout_AccumulateLayout);
        giftFrom = (TextView) v.findViewById(R.id.tv_gift_from);
        productTagLayout = (FlowLayout) v.findViewById(R.id.recycler_product_tag);
    }
}
