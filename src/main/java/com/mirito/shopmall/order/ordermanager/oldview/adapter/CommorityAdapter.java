/*
 * Binds a list of order items to product rows. The list is held by reference, so a caller that
 * changes it only needs to call notifyDataSetChanged. Each row's view holder is created once and
 * kept in the view's tag for reuse when the view is recycled. simpleMode gives a compact row with
 * the price area hidden and the gift-source text shown; otherwise the price, self-pickup price,
 * reduction, accumulation and tag views are filled. hidePriceMode hides prices of hiddenProduct
 * items, and showReturnCount makes the count line prefer the return count text. Every item needs a
 * non-null product, because getView and describeCount read it without a check.
 */
package com.mirito.shopmall.order.ordermanager.oldview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ejiupi2.common.rsbean.OrderItemVO;
import com.ejiupi2.common.rsbean.ProductSkuVO;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.tools.DisplayUtil;
import com.ejiupi2.main.presenter.GetSettingValuePresenter;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.oldview.viewmodel.SingleProduct2;
import com.yjp.webpimgloader.ImageLoader;

import java.util.List;

/**
 * 商品adapter
 */
public class CommorityAdapter extends BaseAdapter {
    private Context context;
    private List<OrderItemVO> items;
    private boolean simpleMode;
    private boolean hidePriceMode = false;
    /**
     * Only the five-argument constructor can set this; the four-argument one passes false.
     */
    private boolean showReturnCount = false;

    public CommorityAdapter(Context context, List<OrderItemVO> items, boolean simpleMode, boolean hidePriceMode) {
        this(context, items, simpleMode, hidePriceMode, false);
    }

    public CommorityAdapter(Context context, List<OrderItemVO> items, boolean simpleMode, boolean hidePriceMode, boolean showReturnCount) {
        this.context = context;
        this.items = items;
        this.simpleMode = simpleMode;
        this.hidePriceMode = hidePriceMode;
        this.showReturnCount = showReturnCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleProduct2 singleProduct = null;
        // A new view gets a fresh SingleProduct2 stored in its tag, and a recycled view reuses the
        // one already there. Because of this, every branch below must set each visibility it
        // depends on.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ordermanager_item_commority2_v2, parent,
                    false);
            singleProduct = new SingleProduct2(convertView);
            convertView.setTag(singleProduct);
        } else {
            singleProduct = (SingleProduct2) convertView.getTag();
        }

        OrderItemVO orderItemVO = items.get(position);
        ProductSkuVO productSKUVO = orderItemVO.product;

        // 商品图片
        ImageLoader.getInstance().displayImage(productSKUVO.imgUrl, singleProduct.productImage);
        singleProduct.giftMark.setVisibility(orderItemVO.giftProduct ? View.VISIBLE : View.GONE);
        String displayName = "";
        // The 合作 sale mode gets a fixed name prefix. Failing that, the 预售 stock state gets a label
        // read from the 预售产品标签 setting through a presenter created for each row. All other
        // products show the bare name.
        if (ApiConstants.ProductSaleMode.合作.model == productSKUVO.saleMode) {
            displayName = "【合作】" + productSKUVO.productName;
        } else if (productSKUVO.stockState == ApiConstants.StockState.预售.state) {
            String value = new GetSettingValuePresenter(context)
                    .getValueByKey(GetSettingValuePresenter.SettingValues.预售产品标签.value);
            displayName = value + productSKUVO.productName;
        } else {
            displayName = productSKUVO.productName;
        }
        // 商品名称描述处理
        singleProduct.productName.setText(displayName);
        // The promotion line appears only when the promotion source description is non-empty.
        if (StringUtil.isEmpty(productSKUVO.getPromotionSourceDesc())) {
            singleProduct.promotionName.setVisibility(View.GONE);
        } else {
            singleProduct.promotionName.setVisibility(View.VISIBLE);
            singleProduct.promotionName.setText("该产品正在参与「" + productSKUVO.getPromotionSourceDesc() + "」活动");
        }
        // 商品个数描述
        singleProduct.num.setText(describeCount(orderItemVO));

        if (simpleMode == true) {
            // 规格
            singleProduct.specifications.setText("规格 " + productSKUVO.getSpecName());
            // In this mode the spec line is hidden for the 组合商品 product type. The full mode below
            // hides it by the item's source type instead.
            if (productSKUVO.productType == ApiConstants.ProductType.组合商品.type) {
                singleProduct.specifications.setVisibility(View.GONE);
            } else {
                singleProduct.specifications.setVisibility(View.VISIBLE);
            }
            // 极简模式：不显示价格和标签

            singleProduct.accumulateLayout.setVisibility(View.GONE);
            singleProduct.reduceCircleView.setVisibility(View.GONE);
            boolean hasGift = !StringUtil.isEmpty(orderItemVO.giftSourceDesc);
            singleProduct.giftFrom.setVisibility(hasGift ? View.VISIBLE : View.GONE);
            singleProduct.giftFrom.setText(StringUtil.nullToEmpty(orderItemVO.giftSourceDesc));
            // 隐藏价格视图
            if (orderItemVO.hiddenProduct && hidePriceMode) {
                singleProduct.priceLayout.setHidePrice("");
            } else {
                singleProduct.priceLayout.setPrice("", productSKUVO.price, productSKUVO.sellPrice,
                        productSKUVO.priceunit);
            }
            singleProduct.priceLayout.setVisibility(View.GONE);
        } else {

            // Made visible first, then set again further down according to giftProduct.
            singleProduct.priceLayout.setVisibility(View.VISIBLE);
            // 规格、标签、赠品明细
            singleProduct.specifications.setText("规格 " + productSKUVO.specName);
            String priceText = "";
            double price = 0;
            // 组合活动商品不显示规格
            if (orderItemVO.sourceType == ApiConstants.OrderItemSourceType.组合活动商品.type) {
                priceText = "";
                singleProduct.specifications.setVisibility(View.GONE);
            } else {
                singleProduct.specifications.setVisibility(View.VISIBLE);
                // Only default-product rows with a positive gatherOrderPrice get the 凑单价 label and
                // that price. Every other row passes the label "" and price 0 to setNewPrice.
                if (orderItemVO.defaultProduct) {
                    priceText = productSKUVO.gatherOrderPrice > 0 ? "凑单价 " : "";
                    price = productSKUVO.gatherOrderPrice > 0 ? productSKUVO.gatherOrderPrice : 0;

                }
            }
            if (orderItemVO.hiddenProduct && hidePriceMode) {
                singleProduct.priceLayout.setHidePrice(priceText);
            } else {
                singleProduct.priceLayout.setNewPrice(priceText, productSKUVO, price);
            }
            singleProduct.priceLayout.setSelfPickPrice(productSKUVO.selfPickUpPrice, productSKUVO.priceunit);
            // The accumulation row is hidden when lindShow returns true and shown when it returns
            // false. setProductTagVO is called again for setShow.
            singleProduct.accumulateLayout.setVisibility(singleProduct.accumulateLayout
                    .lindShow(productSKUVO.setProductTagVO(productSKUVO)) ? View.GONE : View.VISIBLE);
            singleProduct.accumulateLayout.setShow(productSKUVO.setProductTagVO(productSKUVO));
            // Gift rows hide the whole price layout, whatever price was set above.
            if (orderItemVO.giftProduct) {
                singleProduct.priceLayout.setVisibility(View.GONE);
            } else {
                singleProduct.priceLayout.setVisibility(View.VISIBLE);
            }
            singleProduct.reduceCircleView.setReducePrice(productSKUVO.reducePrice);

            // 标签
            List<String> productTagViewModels = productSKUVO.getProductTagItems();
            // getProductTagItems must return a list, not null. An empty list hides the tag layout.
            singleProduct.productTagLayout.setVisibility(productTagViewModels.isEmpty() ? View.GONE : View.VISIBLE);
            singleProduct.productTagLayout.setFlowLayoutTags(productTagViewModels);
        }

        return convertView;
    }

    private String describeCount(OrderItemVO orderItemVO) {
        // The return count text is used only when showReturnCount is on and the text is non-empty.
        // Otherwise simple mode shows count followed by the product's saleUnit, and full mode lets
        // the product format both count and unit.
        if (showReturnCount && !StringUtil.isEmpty(orderItemVO.returnCountDesc)) {
            return StringUtil.getCountPrefix() + orderItemVO.returnCountDesc;
        } else if (simpleMode) {
            return StringUtil.getCountPrefix() + DisplayUtil.subZeroAndDot(String.valueOf(orderItemVO.count)) + orderItemVO.product.saleUnit;
        } else {
            return StringUtil.getCountPrefix() + orderItemVO.product.getCountAndUnitStr(orderItemVO.count);
        }
    }

    private String describePrice(OrderItemVO orderItemVO, ProductSkuVO productSKUVO) {
        return orderItemVO.sourceType == ApiConstants.OrderItemSourceType.组合活动商品.type
                ? DisplayUtil.subZeroAndDot(String.valueOf(orderItemVO.count)) + productSKUVO.priceunit
                : productSKUVO.specQuantity == productSKUVO.saleSpecQuantity
                ? DisplayUtil.subZeroAndDot(String.valueOf(orderItemVO.count)) + productSKUVO.priceunit
                : DisplayUtil.subZeroAndDot(String.valueOf((orderItemVO.count) * productSKUVO.saleSpecQuantity)) + productSKUVO.priceunit;
    }
}
