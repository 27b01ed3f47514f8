/*
 * Shows package summaries as a row of fixed-width tabs and tracks which one is selected.
 * updateData stores the list and works out tabWidth from the screen width. bindItem applies that
 * width to each row and wires a click that moves the selection, redraws every tab and reports the
 * tapped package's orderId to the listener. selectByOrderId preselects a tab by id; like
 * updateData, it does not notify the view. A click changes nothing until a listener has been set.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.common.tools.DisplayUtil;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.PackageSummariesVO;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderTraceTabSelectedListener;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderTraceTabViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单追踪tab
 *
 */
public class OrderTraceTabAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    /**
     * With at least this many packages, the tabs share the screen width minus 44dp equally; with
     * fewer, each tab is a fixed 80dp wide.
     */
    public static final int MAX_VISIBLE_TABS = 4;

    private List<PackageSummariesVO> packageSummaries = new ArrayList<>();
    /**
     * Index into packageSummaries of the highlighted tab; it starts at 0.
     */
    private int selectedIndex;
    private int tabWidth;
    private OrderTraceTabSelectedListener selectedListener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new OrderTraceTabViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ordermanagernew_item_order_trace_tab, parent, false));
    }

    public void bindItem(BaseViewHolder holder, final int position) {
        ((OrderTraceTabViewHolder) holder).bindPackageSummary(packageSummaries.get(position),
                selectedIndex == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedListener != null) {
                    // The index is changed before notifyDataSetChanged, so the rebind highlights
                    // the new tab; the listener is told afterwards.
                    selectedIndex = position;
                    notifyDataSetChanged();
                    selectedListener.onTabSelected(packageSummaries.get(position).orderId);
                }
            }
        });
        // Sets the width directly on the row's existing layout params; it stays 0 until updateData
        // has run.
        holder.itemView.getLayoutParams().width = tabWidth;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return packageSummaries == null ? 0 : packageSummaries.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    public void updateData(List<PackageSummariesVO> data, Activity activity) {
        packageSummaries = data;
        // data must not be null. Example: on a 1080px screen at density 3, 44dp is 132px, so each
        // of four or more tabs gets (1080 - 132) / 4 = 237px.
        if (data.size() >= MAX_VISIBLE_TABS) {
            tabWidth = (DisplayUtil.getWidthPixels(activity) - DisplayUtil.dip2px(activity, 44)) / MAX_VISIBLE_TABS;
        } else {
            tabWidth = DisplayUtil.dip2px(activity, 80);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectByOrderId(String orderId) {
        if (packageSummaries == null || packageSummaries.size() <= 0
                || StringUtil.isBlank(orderId)) {
            // An empty list or a blank id falls back to the first tab.
            selectedIndex = 0;
            return;
        }
        // The first matching summary wins, and null entries are skipped; if nothing matches, the
        // previous selection stays.
        for (int i = 0; i < packageSummaries.size(); i++) {
            PackageSummariesVO summary = packageSummaries.get(i);
            if (summary != null && TextUtils.equals(summary.orderId, orderId)) {
                selectedIndex = i;
                break;
            }
        }
    }

    public void setSelectedListener(OrderTraceTabSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}
