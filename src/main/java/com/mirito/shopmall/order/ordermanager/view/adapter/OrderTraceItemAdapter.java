/*
 * Turns a list of trace items into rows for a vlayout-based RecyclerView, with one holder type and
 * one layout for every row. Each row gets its item plus three flags. setTraces, setLastTrace and
 * setFirstTrace only store values and never notify the view, so call them before binding or
 * refresh the view afterwards.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.productnew.adapter.BaseAdapter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.TracesItemVO;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderTraceItemViewHolder;

import java.util.List;

/**
 * 订单追踪——配送节点列表
 *
 */

public class OrderTraceItemAdapter extends BaseAdapter {
    private List<TracesItemVO> traceItems;
    /**
     * Passed to the holder as given, and also combined with position to mark the final row.
     */
    private boolean lastTrace;
    private boolean firstTrace;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public OrderTraceItemAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    @Override
    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new OrderTraceItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ordermanagernew_item_order_trace_item, parent, false));
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, int position) {
        // Positions outside the list leave the holder as it was. The second argument is true only
        // for the final row, and only when lastTrace is set: with three items and lastTrace true,
        // just position 2 gets true.
        if (position >= 0 && position < traceItems.size()) {
            ((OrderTraceItemViewHolder) viewHolder).bindTraceItem(traceItems.get(position),
                    lastTrace && position + 1 == traceItems.size(), firstTrace, lastTrace);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 4, so all rows share this one holder type.
        return 4;
    }

    @Override
    public int getItemCount() {
        // A list that was never set or was set to null counts as empty.
        return traceItems == null ? 0 : traceItems.size();
    }

    public void setTraces(List<TracesItemVO> data) {
        traceItems = data;
    }

    public void setLastTrace(boolean lastTrace) {
        this.lastTrace = lastTrace;
    }

    public void setFirstTrace(boolean firstTrace) {
        this.firstTrace = firstTrace;
    }
}
