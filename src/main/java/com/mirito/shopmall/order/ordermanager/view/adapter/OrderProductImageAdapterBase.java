/*
 * Base adapter for a row of product images, one per order item, each bound in an image holder with
 * the constant view type 6. Subclasses supply onImageClick, which runs when any bound image is
 * tapped. It receives no position, so subclasses act on the whole items list. Binding is skipped
 * for positions outside the list, and the count is 0 while items is null.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderBatchProductImageViewHolder;

import java.util.List;

public abstract class OrderProductImageAdapterBase extends DelegateAdapter.Adapter<BaseViewHolder> {

    /**
     * Protected so subclasses can read the full list in onImageClick; setItems replaces the whole
     * list.
     */
    protected List<OrderItemVO> items;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setItems(List<OrderItemVO> items) {
        this.items = items;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderBatchProductImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ordermanagernew_itme_order_batch_product_image, parent, false));
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // The click handler is attached only when a row is actually bound, so a skipped row gets
        // no handler from this call.
        if (position >= 0 && items != null && position < items.size()) {
            ((OrderBatchProductImageViewHolder) holder).bindItem(items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick();
                }
            });
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    public int getItemViewType(int position) {
        return 6;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Called when any image is tapped, with no indication of which one.
     */
    public abstract void onImageClick();

    public interface ProductImageOnClickListener {
        void onProductImageClick(String shopName, List<OrderItemVO> items);
    }
}
