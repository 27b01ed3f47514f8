/*
 * Binds the first line item of an order into a single product row: image, name, price with unit,
 * spec, count, deposit, self-pickup price and original price. Combination-activity items hide the
 * spec line and may show an original price. Other items show the spec, and their price may carry a
 * gather-order label.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ejiupi2.common.rsbean.OrderItemVO;
import com.ejiupi2.common.rsbean.OrderVO;
import com.ejiupi2.common.rsbean.ProductSkuVO;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.tools.DisplayUtil;
import com.ejiupi2.common.widgets.BounsAndCouponsAndAccumulateLayoutV2;
import com.ejiupi2.common.widgets.ReduceCircleView;
import com.ejiupi2.common.widgets.SelfPickTextView;
import com.ejiupi2.commonbusiness.common.tools.Util_V1_V2;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.ejiupi2.R;
import com.landingtech.tools.utils.StringUtil;
import com.yjp.webpimgloader.ImageLoader;

public class ChangePackageItemSingleProductViewHolder extends BaseViewHolder {

    public ImageView productImage;

    public TextView productNameText;

    public TextView priceText;

    public TextView priceUnitText;

    public TextView originalPriceText;

    public TextView specText;

    public TextView numText;

    public BounsAndCouponsAndAccumulateLayoutV2 accumulateLayout;
    // 减字符
    public ReduceCircleView reduceCircleView;

    public TextView depositText;

    public SelfPickTextView selfPickText;

    public TextView activeText;

    public ChangePackageItemSingleProductViewHolder(View itemView) {
        super(itemView);
        productImage = (ImageView) itemView.findViewById(R.id.iv_product);
        productNameText = (TextView) itemView.findViewById(R.id.tv_product_name);
        priceText = (TextView) itemView.findViewById(R.id.tv_price);
        priceUnitText = (TextView) itemView.findViewById(R.id.tv_price_sterm);
        originalPriceText = (TextView) itemView.findViewById(R.id.tv_original_price);
        specText = (TextView) itemView.findViewById(R.id.tv_specifications);
        numText = (TextView) itemView.findViewById(R.id.tv_num);
        accumulateLayout = (BounsAndCouponsAndAccumulateLayoutV2) itemView.findViewById(R.id.layout_AccumulateLayout);
        reduceCircleView = (ReduceCircleView) itemView.findViewById(R.id.reduce_circle_view);
        depositText = (TextView) itemView.findViewById(R.id.tv_dingjin);
        selfPickText = (SelfPickTextView) itemView.findViewById(R.id.tvSelfPick);
        activeText = (TextView) itemView.findViewById(R.id.tv_active);
    }

    /**
     * Every view is set on each call, since holders are reused across different orders.
     */
    public void bind(OrderVO order) {

        // Only the first item is shown; an order with no items throws IndexOutOfBoundsException
        // here.
        OrderItemVO item = order.items.get(0);
        ProductSkuVO product = item.product;

        // The count comes from getBuyCount, followed by the product's unit text.
        numText.setText(StringUtil.getCountPrefix() + DisplayUtil.subZeroAndDot(String.valueOf(item.getBuyCount()))
                + product.getUnitAfterCountView());

        ImageLoader.getInstance().displayImage(product.imgUrl, productImage);

        productNameText.setText(product.productName);

        // kindText stays empty for combination items. For other items it becomes 凑单价 when
        // gatherOrderPrice is above zero, and Util_V1_V2.replaceHeader then processes it.
        String kindText = "";
        if (item.sourceType == ApiConstants.OrderItemSourceType.组合活动商品.type) {
            specText.setVisibility(View.GONE);
        } else {
            kindText = product.gatherOrderPrice > 0 ? "凑单价" + " " : "";
            specText.setVisibility(View.VISIBLE);
        }
        kindText = Util_V1_V2.replaceHeader(priceText.getContext(), kindText);
        // Hidden products mask the price with asterisks and clear the unit, but keep any label.
        if (item.hiddenProduct) {
            priceText.setText(kindText + "****");
            priceUnitText.setText("");
        } else {
            priceText.setText(kindText + StringUtil.formatAmount(product.price));
            priceUnitText.setText(" 元/" + product.priceunit);
        }
        specText.setText("规格 " + product.getSpecName());
        // Visibility follows the order's deposit flag, while the shown amount is the product's
        // depositAmount per price unit.
        depositText.setVisibility(order.isDepositProduct() ? View.VISIBLE : View.GONE);
        selfPickText.setShow(product.selfPickUpPrice, product.priceunit);
        depositText.setText("订金 " + StringUtil.getAmountPrefix() + StringUtil.formatAmount(product.depositAmount)
                + " " + product.priceunit);
        if (item.sourceType == ApiConstants.OrderItemSourceType.组合活动商品.type) {
            // Example: sellPrice 12 with price 10 shows the original price 12, while a sellPrice
            // of 10 or less hides it. The text is set in both cases.
            if (product.sellPrice <= product.price) {
                originalPriceText.setVisibility(View.GONE);
            } else {
                originalPriceText.setVisibility(View.VISIBLE);
            }
            String orgPriceStr = StringUtil.getAmountPrefix() + StringUtil.formatAmount(product.sellPrice);
            originalPriceText.setText(orgPriceStr);
        } else {
            // Items outside combination activities never show an original price.
            originalPriceText.setVisibility(View.GONE);
        }

    }
}
