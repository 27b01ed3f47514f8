/*
 * Holds the batches of a paged order list, with one OrderBatchViewHolder row per batch, and
 * collects the countdown views those rows hand back through addTimer. setBatches replaces the
 * contents without notifying, so the caller refreshes afterwards. appendBatches adds a page and
 * notifies by itself. cancelTimers stops every collected countdown and empties that list.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.common.widgets.CountDownTimeTextView;
import com.ejiupi2.productnew.adapter.BaseAdapter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderBatchVO;
import com.mirito.shopmall.order.ordermanager.view.listener.CountDownTimeTextViewListener;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderBatchItemListener;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderBatchViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderBatchAdapter extends BaseAdapter implements CountDownTimeTextViewListener {

    private List<OrderBatchVO> batches = new ArrayList<>();

    private OrderBatchItemListener listener;

    private List<CountDownTimeTextView> timers = new ArrayList<>();

    public OrderBatchAdapter(LayoutHelper helper) {
        super(helper);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter passes itself as the countdown listener, so each holder can register its
        // timer through addTimer.
        return new OrderBatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ordermanagernew_item_order_batch, parent, false),this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((OrderBatchViewHolder) holder).bindBatch(batches.get(position), listener, position);
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public int getItemCount() {
        return batches.size();
    }

    public void setBatches(List<OrderBatchVO> batches) {
        // The field starts as a list and is never reassigned, so this copies the caller's elements
        // rather than keeping the caller's list. A null argument leaves the adapter empty.
        if (this.batches != null) {
            this.batches.clear();
        }
        if (batches != null) {
            this.batches.addAll(batches);
        }
    }

    public void appendBatches(List<OrderBatchVO> batches) {
        int originalSize = this.batches.size();
        if (batches != null) {
            this.batches.addAll(batches);
        }
        // If the list was empty before the append, the whole list is refreshed; otherwise only the
        // new range is announced. For example, 10 existing batches plus 5 new ones give an insert
        // at index 10 with count 5, and a null or empty argument gives a count of 0.
        if (originalSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(originalSize, this.batches.size() - originalSize);
        }
    }

    public void setListener(OrderBatchItemListener listener) {
        this.listener = listener;
    }

    public int getBatchCount() {
        if (batches != null) {
            return batches.size();
        }
        return 0;
    }

    /**
     * An index out of range returns null instead of throwing.
     */
    public OrderBatchVO getBatch(int index) {
        if (index >= 0 && index < batches.size()) {
            return batches.get(index);
        }
        return null;
    }

    // Keeps the view so its timer can be cancelled later
    @Override
    public void addTimer(CountDownTimeTextView countDownTimeTextView) {
        if(timers != null){
            timers.add(countDownTimeTextView);
        }
    }

    public void cancelTimers() {
        // Each timer is cancelled, and then the list is cleared so the views are neither held nor
        // cancelled twice.
        for(CountDownTimeTextView timer : timers){
            if(timer != null){
                timer.cancelTimer();
            }
        }
        timers.clear();
    }

    /**
     * The batch is replaced in place without notifying. A null batch or an out-of-range index is
     * ignored.
     */
    public void replaceBatch(int index, OrderBatchVO newBatch) {
        if (newBatch != null && index >= 0 && index < batches.size()) {
            batches.set(index, newBatch);
        }
    }
}
