/*
 * Shows a package's text gifts as a horizontally scrolling list inside an order-details row. The
 * constructor wires a horizontal LinearLayoutManager and a single OrderPackageTextGiftAdapter to
 * the recycler once. bindPackage then swaps the package's items into that same adapter and asks
 * the recycler to redraw.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderPackageTextGiftAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.PackageEntity;

public class OrderDetailsPackageTextGiftsViewHolder extends BaseViewHolder {

    private RecyclerView productsRecycler; // 产品列表
    private OrderPackageTextGiftAdapter giftAdapter; // 文字赠品适配器


    public OrderDetailsPackageTextGiftsViewHolder(View itemView) {
        super(itemView);
        // 商品信息列表数据
        productsRecycler = (RecyclerView)itemView.findViewById(R.id.recycler_order_products);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productsRecycler.setLayoutManager(layoutManager);
        giftAdapter = new OrderPackageTextGiftAdapter();
        productsRecycler.setAdapter(giftAdapter);

    }

    public void bindPackage(PackageEntity packageEntity) {
        // The adapter is reused across binds; the notify call that follows makes the recycler
        // rebind every row with the new items.
        giftAdapter.setItems(packageEntity.items);
        giftAdapter.notifyDataSetChanged();
    }
}
