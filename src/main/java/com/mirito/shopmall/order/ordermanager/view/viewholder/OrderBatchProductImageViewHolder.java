/*
 * Binds one product tile in a batch order's image strip: the image is loaded from its URL through
 * ImageLoader, followed by a quantity-and-unit label and a gift marker.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.yjp.webpimgloader.ImageLoader;

/**
 * 订单商品列表ViewHolder
 */

public class OrderBatchProductImageViewHolder extends BaseViewHolder {
    private ImageView productImage;//商品图片
    private TextView countText;//商品数量
    private TextView giftText;//赠品标识

    public OrderBatchProductImageViewHolder(View itemView) {
        super(itemView);
        productImage = (ImageView) itemView.findViewById(R.id.iv_order_product_img);
        countText = (TextView) itemView.findViewById(R.id.tv_order_productcount);
        giftText = (TextView) itemView.findViewById(R.id.iv_order_gift_product);
    }

    public void bindItem(OrderItemVO orderItemVO) {
        //展示商品图片
        ImageLoader.getInstance().displayImage(orderItemVO.productDefaultImgUrl, productImage);
        //商品的数量与单位
        countText.setText(StringUtil.getCountPrefix() + orderItemVO.getBuyCountMsg() + StringUtil.nullToEmpty(orderItemVO.saleUnit));
        //赠品
        giftText.setVisibility(orderItemVO.isGiftProduct() ? View.VISIBLE : View.GONE);
    }
}
