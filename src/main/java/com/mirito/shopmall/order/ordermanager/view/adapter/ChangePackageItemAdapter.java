/*
 * Lays out one order as a fixed block of three rows inside a vlayout DelegateAdapter: a title row,
 * a product row and an amounts row. The caller sets the order and the listener, and getItemCount
 * stays 0 until the order has at least one item. getItemViewType maps each position to a view-type
 * code, onCreateViewHolder maps that code to a holder and layout, and onBindViewHolder casts the
 * holder back by the same code, so the three mappings must stay in step. A tap on any row passes
 * the order number to the listener.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.common.rsbean.OrderVO;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.listener.ChangePackageItemListener;
import com.mirito.shopmall.order.ordermanager.view.viewholder.ChangePackageItemAmountViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.ChangePackageItemMultProductViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.ChangePackageItemSingleProductViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.ChangePackageItemTitleViewHolder;

public class ChangePackageItemAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private OrderVO order;

    private ChangePackageItemListener listener;

    public void setOrder(OrderVO order) {
        this.order = order;
    }

    public void setListener(ChangePackageItemListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes 2 to 5 match what getItemViewType returns. Any other code falls back to a plain
        // BaseViewHolder over the title layout, and onBindViewHolder binds no data to it.
        if (viewType == 4) {
            return new ChangePackageItemMultProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ordermanagernew_item_change_package_mult_product, parent, false));
        } else if (viewType == 3) {
            return new ChangePackageItemAmountViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ordermanagernew_item_change_package_amount, parent, false));
        } else if (viewType == 5) {
            return new ChangePackageItemSingleProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ordermanagernew_item_change_package_single_product, parent, false));
        } else if (viewType == 2) {
            return new ChangePackageItemTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ordermanagernew_item_change_package_titile, parent, false));
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ordermanagernew_item_change_package_titile, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This guards against a bind that arrives before setOrder, or after the order has lost its
        // items, because getItemCount then reports 0.
        if (position < 0 || order == null || position >= getItemCount()) {
            return;
        }

        // The type is recomputed from the position rather than read from the holder, so this
        // relies on getItemViewType giving the same answer it gave when the holder was created.
        int type = getItemViewType(position);

        if (type == 2) {
            ((ChangePackageItemTitleViewHolder) holder).bindOrder(order);
            ((ChangePackageItemTitleViewHolder) holder).bindListener(listener);
        } else if (type == 3) {
            ((ChangePackageItemAmountViewHolder) holder).bindAmounts(order);
        } else if (type == 5) {
            ((ChangePackageItemSingleProductViewHolder) holder).bind(order);
        } else if (type == 4) {
            ((ChangePackageItemMultProductViewHolder) holder).bind(order.items, order.orderNO, listener);
        }

        // This is set again on every bind. The listener field is read at click time, so a listener
        // set after binding still receives the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(order.orderNO);
                }
            }
        });
    }

    // Title, products and amount rows
    @Override
    public int getItemCount() {
        if (order != null && order.items != null && order.items.size() > 0) {
            return 3;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        } else if (position == 2) {
            return 3;
        }

        // Only position 1 reaches this point. With one item or none it picks the single-product
        // row (5), and with two or more it picks the multi-product row (4); for example, 3 items
        // give code 4.
        if (getProductCount() <= 1) {
            return 5;
        }
        return 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    /**
     * This returns 0 when no order or item list is set, and getItemViewType treats that as the
     * single-product case.
     */
    public int getProductCount() {
        if (order != null && order.items != null) {
            return order.items.size();
        }
        return 0;
    }
}
