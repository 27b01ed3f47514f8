/*
 * Lists a package's text gifts, one row per item, each using the text-gift holder and the fixed
 * view type 6. A row is bound only when its position lies inside a non-null item list. The count
 * is 0 while no list is set, so the adapter can be attached before setItems is called.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderPackageTextGiftItemViewHolder;

import java.util.List;

public class OrderPackageTextGiftAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private List<OrderItemVO> items;

    public void setItems(List<OrderItemVO> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderPackageTextGiftItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ordermanagernew_order_details_package_textgift_item, parent, false));
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // An out-of-range position or an unset list leaves the holder unbound instead of throwing.
        if (position >= 0 && items != null && position < items.size()) {
            ((OrderPackageTextGiftItemViewHolder) holder).bindGiftItem(items.get(position));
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
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
