/*
 * Shows a row of order-state tabs from an array of OrderListTabState and marks the one at
 * selectedIndex. A tap records the tapped position as selected, rebinds every tab so the mark
 * moves, and then reports that tab's state to the listener. setTabStates and setSelectedIndex
 * change state without notifying, so the caller refreshes after them.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderBatchItemListener;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderBatchTabViewHolder;

public class OrderBatchTabAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private ApiConstants.OrderListTabState[] tabStates = null;

    private int selectedIndex = 0;

    private OrderBatchItemListener listener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderBatchTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ordermanagernew_item_order_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ((OrderBatchTabViewHolder) holder).bindTab(tabStates[position], selectedIndex == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is updated before notifyDataSetChanged so the rebind highlights the
                // new tab. The position used is the one captured at bind time.
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTabChanged(tabStates[position].state);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null array gives no tabs.
        return tabStates != null ? tabStates.length : 0;
    }

    public void setTabStates(ApiConstants.OrderListTabState[] states) {
        tabStates = states;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    public void setSelectedIndex(int index) {
        // The index is not range-checked. A value outside the array leaves no tab marked, because
        // no position ever equals it.
        this.selectedIndex = index;
    }

    public void setListener(OrderBatchItemListener listener) {
        this.listener = listener;
    }
}
