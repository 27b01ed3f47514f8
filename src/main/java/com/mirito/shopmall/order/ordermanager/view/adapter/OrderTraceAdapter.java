/*
 * Shows an order's trace as a header row followed by one row per trace entry. Position 0 always
 * gets view type 2 and the order info holder, which is bound with the whole trace and the item
 * listener. Every later position gets type 3 and a trace row bound with the entry one place
 * earlier. The count is the number of entries plus one for the header, or 0 when the trace or its
 * entry list is null, so no row is bound until setTrace supplies data.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.productnew.adapter.BaseAdapter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.OrderTraceVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.PackageSummariesVO;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderTraceItemListener;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderTraceInfoViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderTraceOrderInfoViewHolder;

import java.util.List;

public class OrderTraceAdapter extends BaseAdapter {

    /**
     * Holds the whole trace, including the package summaries returned by getPackageSummaries.
     */
    private OrderTraceVO trace;
    private OrderTraceItemListener itemListener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public OrderTraceAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == 2) {
            holder = new OrderTraceOrderInfoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ordermanagernew_item_order_trace_orderinfo, parent, false));
        } else {
            holder = new OrderTraceInfoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ordermanagernew_item_order_trace_info, parent, false));
        }
        return holder;
    }

    /**
     * 获取分包裹信息
     */
    public List<PackageSummariesVO> getPackageSummaries() {
        // Returns null, not an empty list, when no trace has been set.
        return trace == null ? null : trace.packageSummaries;
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof OrderTraceOrderInfoViewHolder) {
            ((OrderTraceOrderInfoViewHolder) holder).bindOrderTrace(trace);
            ((OrderTraceOrderInfoViewHolder) holder).setListener(itemListener);
            return;
        }
        // The header has already returned, so the upper bound here is inclusive: a position equal
        // to the entry count maps to the last entry, at index count minus one. For example, with 3
        // entries the count is 4; position 1 binds entry 0 with the third argument true, and
        // position 3 binds entry 2 with the second argument true.
        if (position < 0 || trace.traces == null || position > trace.traces.size()) {
            return;
        }
        // position 0 is the order info header, so traces start at position 1
        ((OrderTraceInfoViewHolder) holder).bindTrace(trace.traces.get(position - 1),
                position == trace.traces.size(),
                position == 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first slot is the header, matching the one extra row counted in getItemCount.
        return position == 0 ? 2 : 3;
    }

    @Override
    public int getItemCount() {
        return (trace == null || trace.traces == null) ? 0 : trace.traces.size() + 1;
    }

    /**
     * 更新订单轨迹
     *
     * @param trace 订单轨迹
     */
    public void setTrace(OrderTraceVO trace) {
        this.trace = trace;
    }

    /**
     * 设置监听器
     */
    public void setItemListener(OrderTraceItemListener listener) {
        itemListener = listener;
    }
}
