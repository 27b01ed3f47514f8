/*
 * Supplies rows of orders whose packaging can be changed to a vlayout section through BaseAdapter.
 * Each row is bound by ChangePackageViewHolder with the shared item listener. The adapter also
 * collects the countdown views registered through addTimer, so that cancelTimers can stop them all
 * at once and empty the list. setOrders replaces the data and sends no change notification, while
 * appendOrders adds rows and notifies.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.common.rsbean.OrderVO;
import com.ejiupi2.common.widgets.CountDownTimeTextView;
import com.ejiupi2.productnew.adapter.BaseAdapter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.listener.ChangePackageItemListener;
import com.mirito.shopmall.order.ordermanager.view.viewholder.ChangePackageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持更换包装的订单列表适配器。
 */
public class ChangePackageAdapter extends BaseAdapter {

    private List<OrderVO> orders;
    private ChangePackageItemListener itemListener;
    private List<CountDownTimeTextView> timers;

    public ChangePackageAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
        orders = new ArrayList<>();
        timers = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangePackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ordermanagernew_item_order_batch, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ChangePackageViewHolder) holder).bindData(orders.get(position), itemListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, matching the single holder made in
        // onCreateViewHolder.
        return 1;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setOrders(List<OrderVO> orders) {
        if (this.orders != null) {
            this.orders.clear();
        }
        if (orders != null) {
            this.orders.addAll(orders);
        }
    }

    public void appendOrders(List<OrderVO> orders) {
        int size = this.orders.size();
        if (orders != null) {
            this.orders.addAll(orders);
        }
        // When the list started empty the whole set is redrawn; otherwise only the new range is,
        // so 10 old rows plus 5 new inserts 5 rows at index 10.
        if (size == 0) {//空界面下直接更新
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(size, this.orders.size() - size);
        }
    }

    public void setItemListener(ChangePackageItemListener listener) {
        this.itemListener = listener;
    }

    public int getOrderCount() {
        return orders != null ? orders.size() : 0;
    }

    public void addTimer(CountDownTimeTextView timer) {
        if (timers != null) {
            timers.add(timer);
        }
    }

    public void cancelTimers() {
        // Each timer is cancelled and then the list is cleared, so a second call finds nothing to
        // cancel.
        for (CountDownTimeTextView timer : timers) {
            if (timer != null) {
                timer.cancelTimer();
            }
        }
        timers.clear();
    }
}
