/*
 * Shows an order's items on the item-list screen and sends taps on them to the right place. The
 * constructor connects a RecyclerView to a VirtualLayoutManager and a DelegateAdapter.
 * showCommodities then adds one item adapter to that DelegateAdapter, gives it the shop name read
 * from the launching intent, registers this object for item and discount taps, and fills in the
 * total-quantity label. Item taps go by source type to a combination-detail route, a
 * product-detail route or nowhere. Discount taps open a new discount dialog after closing any one
 * still showing.
 */
package com.mirito.shopmall.order.ordermanager.view.layout;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.ejiupi.router.EjiupiRouter;
import com.ejiupi2.RouterRules;
import com.ejiupi2.common.pmodel.ProductDetail;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.tools.DisplayUtil;
import com.ejiupi2.common.tools.ShopCartStringUtil;
import com.ejiupi2.productnew.model.CombineDetailDatas;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.activity.CommondityListActivity;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderDetailsCommondityListAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.DiscountEntity;
import com.mirito.shopmall.order.ordermanager.view.listener.ProductDiscountOnClickListener;
import com.mirito.shopmall.order.ordermanager.view.widget.ProductDiscountDialog;

import java.util.List;

public class OrderDetailsCommondityListLayout implements OrderDetailsCommondityListAdapter.CommondityAdapterOnItemClick, ProductDiscountOnClickListener {
    private CommondityListActivity activity;
    private DelegateAdapter delegateAdapter;
    private RecyclerView recyclerView;

    private OrderDetailsCommondityListAdapter adapter;
    private String shopName;
    private ProductDiscountDialog discountDialog;

    public OrderDetailsCommondityListLayout(CommondityListActivity activity) {
        this.activity = activity;
        // Read once here and null if the launching intent has no shop_name extra; showCommodities
        // hands this value to the adapter it builds.
        shopName = this.activity.getIntent().getStringExtra("shop_name");
        recyclerView = activity.findViewById(R.id.lv_commority);

        // A pool used by this list alone, keeping up to 10 detached holders each of view types 4
        // and 5 for reuse while scrolling.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(4, 10);
        recycledViewPool.setMaxRecycledViews(5, 10);
        recyclerView.setRecycledViewPool(recycledViewPool);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);
        // set adapter
        recyclerView.setAdapter(delegateAdapter);
    }

    public void showCommodities(List<OrderItemVO> listCategory) {

        // One column with the item count set to 1; the 0.5 dp vertical gap is converted to pixels
        // for the current screen density.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setItemCount(1);
        gridLayoutHelper.setVGap(DisplayUtil.dip2px(activity, 0.5f));
        adapter = new OrderDetailsCommondityListAdapter(gridLayoutHelper);
        adapter.setItems(listCategory);
        adapter.setShopName(shopName);
        adapter.setDiscountOnClickListener(this);
        adapter.setItemClickListener(this);
        // Each call builds a new adapter and appends it to the DelegateAdapter; it does not
        // replace one added by an earlier call.
        delegateAdapter.addAdapter(adapter);
        TextView tvTotalcount = activity.findViewById(R.id.tv_totalcount);
        tvTotalcount.setText("共" + getTotalBuyCount(listCategory));

    }

    /**
     * Sums getBuyCount over the list, so items bought 2 and 3 times give 5, shown as 共5; an empty
     * list gives 0.
     */
    private int getTotalBuyCount(List<OrderItemVO> listCategory) {
        int totalcount = 0;
        for (OrderItemVO item : listCategory) {
            totalcount = totalcount + item.getBuyCount();
        }
        return totalcount;
    }

    @Override
    public void onItemClick(OrderItemVO orderItem) {
        // Items whose sourceType matches 社区团购 open nothing. 组合活动商品 items open the combination
        // detail by the promotion id held in sourceId. All others open the product detail by SKU
        // id and default image. In both routed cases the built object is turned into UTF-8 JSON
        // and formatted into the route string before navigating.
        if (orderItem.sourceType == ApiConstants.OrderItemSourceType.社区团购.type) {
            //社区团购的不能点击
        } else if (orderItem.sourceType == ApiConstants.OrderItemSourceType.组合活动商品.type) {
            //组合商品
            CombineDetailDatas combineDetailDatas = new CombineDetailDatas.Builder()
                    .mPromotionId(orderItem.sourceId)
                    .build();

            EjiupiRouter.getClient(activity)
                    .build(String.format(RouterRules.CI_START_COMBINE_PRODUCT_DETAIL_ACTIVITY, ShopCartStringUtil.getUTF8Json(combineDetailDatas)))
                    .navigate();
        } else {
            //普通商品
            ProductDetail productDetailDatas = new ProductDetail.Builder()
                    .mSkuId(orderItem.productSkuId)
                    .mImgUrl(orderItem.productDefaultImgUrl)
                    .build();

            String url = String.format(RouterRules.CI_START_PRODUCT_DETAIL_ACTIVITY, ShopCartStringUtil.getUTF8Json(productDetailDatas), "");
            EjiupiRouter.getClient(activity).build(url).navigate();
        }
    }

    @Override
    public void onDiscountClick(DiscountEntity discountEntity) {
        // Only one discount dialog is kept: a visible one is closed before the field is replaced,
        // and the new dialog is bound to the tapped discount entity.
        if (discountDialog != null && discountDialog.isShowing()) {
            discountDialog.dissMiss();
        }
        discountDialog = new ProductDiscountDialog(activity);
        discountDialog.bindDiscount(discountEntity);
    }
}
