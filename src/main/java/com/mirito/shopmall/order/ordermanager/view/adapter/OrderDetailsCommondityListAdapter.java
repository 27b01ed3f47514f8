/*
 * Shows a flat list of order items, one row per item, using a regular product row (view type 4) or
 * a gift row (view type 5) depending on each item's gift flag. getItemViewType picks the type,
 * createItemViewHolder inflates the matching holder, and bindItemViewHolder fills the holder and
 * attaches a row click handler. The item list, shop name and both listeners are fields set by the
 * caller. Items must be set before the list asks for a count, because getItemCount and
 * getItemViewType read the list directly.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.productnew.adapter.BaseAdapter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.listener.ProductDiscountOnClickListener;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsPackageSingleProductGiftViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsPackageSingleProductViewHolder;

import java.util.List;

public class OrderDetailsCommondityListAdapter extends BaseAdapter {

    /**
     * Passed only to gift rows, together with the item they show.
     */
    private String shopName;
    private List<OrderItemVO> items;
    /**
     * Handed to each regular product row on bind; gift rows never receive it.
     */
    private ProductDiscountOnClickListener discountListener;
    /**
     * May be null, in which case row clicks do nothing.
     */
    private CommondityAdapterOnItemClick itemClickListener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public OrderDetailsCommondityListAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Any type other than 4 builds a gift row, so the 5 returned for gift items lands here.
        if (viewType == 4) {
            holder = new OrderDetailsPackageSingleProductViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ordermanagernew_order_details_command_package_single_product, parent, false));
        } else {
            holder = new OrderDetailsPackageSingleProductGiftViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ordermanagernew_order_details_package_single_product_gift, parent, false));
        }
        return holder;
    }

    public void bindItemViewHolder(BaseViewHolder holder, final int position) {
        // Regular rows get the item and the discount listener, and gift rows get the item plus
        // shopName. Any other holder gets no data but still receives the click handler below.
        if (holder instanceof OrderDetailsPackageSingleProductViewHolder) {
            ((OrderDetailsPackageSingleProductViewHolder) holder).bindOrderItem(items.get(position));
            ((OrderDetailsPackageSingleProductViewHolder) holder).setListener(discountListener);
        } else if (holder instanceof OrderDetailsPackageSingleProductGiftViewHolder) {
            ((OrderDetailsPackageSingleProductGiftViewHolder) holder).bind(items.get(position), shopName);
        }
        // The handler is replaced on every bind, so a recycled row reports the position it was
        // last bound to. The item is looked up again from the list at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // 5: gift item, 4: regular single product
        return items.get(position).isGiftProduct() ? 5 : 4;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<OrderItemVO> items) {
        this.items = items;
    }

    public void setDiscountOnClickListener(ProductDiscountOnClickListener listener) {
        this.discountListener = listener;
    }

    public void setItemClickListener(CommondityAdapterOnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback for a tapped row, receiving the item at that row's bound position.
     */
    public interface CommondityAdapterOnItemClick {
        void onItemClick(OrderItemVO item);
    }


}
