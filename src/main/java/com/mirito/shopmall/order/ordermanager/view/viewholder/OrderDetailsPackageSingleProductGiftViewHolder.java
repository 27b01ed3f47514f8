/*
 * Binds a single-product row: the image is loaded through ImageLoader, and the text rows show the
 * name, count, shop name and item description. For gift items, the name is prefixed with a "赠"
 * label drawn with a RoundBackgroundColorSpan. bindPackageState is separate from bind and makes
 * the state text visible when called.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.ejiupi2.productnew.view.RoundBackgroundColorSpan;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.yjp.webpimgloader.ImageLoader;

/**
 * 订单详情 单个商品View
 */

public class OrderDetailsPackageSingleProductGiftViewHolder extends BaseViewHolder {

    private ImageView productImage;
    private TextView tvProductName;
    private TextView tvPackageState;
    private TextView tvNum;
    private TextView tvDealerGiftDesc;
    private TextView tvDealerName;

    public OrderDetailsPackageSingleProductGiftViewHolder(View itemView) {
        super(itemView);
        productImage = (ImageView) itemView.findViewById(R.id.iv_product);
        tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
        tvPackageState = (TextView) itemView.findViewById(R.id.tv_package_state);
        tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        tvDealerName = (TextView) itemView.findViewById(R.id.tv_dealer_name);
        tvDealerGiftDesc = (TextView) itemView.findViewById(R.id.tv_dealer_gift_desc);
    }

    /**
     * The shop name and item description rows are hidden when their text is null or empty.
     */
    public void bind(OrderItemVO itemVO, String shopName) {
        ImageLoader.getInstance().displayImage(itemVO.productDefaultImgUrl, productImage);
        // A gift item gets the label "赠". Any other item gets an empty label, so buildProductName
        // returns the name unchanged.
        tvProductName.setText(buildProductName(itemVO.productName, itemVO.isGiftProduct() ? "赠" : ""));
        tvNum.setText(StringUtil.getCountPrefix() + itemVO.getBuyCountMsg() + StringUtil.nullToEmpty(itemVO.saleUnit));
        tvDealerName.setText(StringUtil.nullToEmpty(shopName));
        tvDealerName.setVisibility(StringUtil.isEmpty(shopName) ? View.GONE : View.VISIBLE);
        tvDealerGiftDesc.setText(StringUtil.nullToEmpty(itemVO.itemDesc));
        tvDealerGiftDesc.setVisibility(!StringUtil.isEmpty(itemVO.itemDesc) ? View.VISIBLE : View.GONE);
    }

    /**
     * 添加商品标签
     */
    public CharSequence buildProductName(String productName, String productLabelText) {
        // With the label "赠" and the name "X", the text becomes "赠X", and the span covers indexes
        // 0 to 1, which is the label only.
        if (!StringUtil.isEmpty(productLabelText)) {
            SpannableString s = new SpannableString(productLabelText + productName);
            s.setSpan(new RoundBackgroundColorSpan(mContext, R.color.colorPrimary, com.landingtech.ejiupi2.R.color.text_white, productLabelText), 0, productLabelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }
        // With no label, productName is returned as given, including null.
        return productName;
    }

    /**
     * Sets the state text and its color from the state value, and always makes the view visible.
     */
    public void bindPackageState(String orderStateText, int orderStateValue) {
        tvPackageState.setText(StringUtil.nullToEmpty(orderStateText));
        tvPackageState.setTextColor(ApiConstants.OrderUserState.getOrderStateColor(mContext, orderStateValue));
        tvPackageState.setVisibility(View.VISIBLE);
    }
}
