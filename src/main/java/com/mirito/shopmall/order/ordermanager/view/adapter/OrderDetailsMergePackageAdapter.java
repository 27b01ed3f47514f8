/*
 * Lists merged packages. View type 11 gives a row for a package with several products, and any
 * other type gives a plain title row; each type comes from the package's own viewType field.
 * Package rows are bound with the contract view and with the order and service time strings for a
 * countdown. Tapping a package row asks the contract view to show that package's items under its
 * shop name. Every package-row holder is built with the shared countDownViews list, and
 * releaseTimers cancels each timer in that list and then empties it.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.common.widgets.CountDownTimeTextView;
import com.ejiupi2.productnew.adapter.BaseAdapter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.contract.OrderDetailsContract;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.PackageEntity;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsMergePackageMultProductsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsMergePackageAdapter extends BaseAdapter {

    private List<PackageEntity> packages;
    private String orderTime;
    private String serviceTime;
    private OrderDetailsContract.View contractView;
    /**
     * Shared with every package-row holder when it is created. releaseTimers is the only place in
     * this adapter that cancels or clears its entries.
     */
    private List<CountDownTimeTextView> countDownViews = new ArrayList<>();

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public OrderDetailsMergePackageAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Title rows use the base holder directly and are never bound with data.
        if (viewType == 11) {
            holder = new OrderDetailsMergePackageMultProductsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ordermanagernew_order_details_package_multproduct, parent, false), countDownViews);
        } else {
            holder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ordermanagernew_order_details_merge_package_title, parent, false));
        }
        return holder;
    }

    public void bindItemViewHolder(BaseViewHolder holder, final int position) {
        // Only package rows are bound, and the third argument to bindHideLine is true only for the
        // row at position 1. The countdown gets both time strings as stored on the adapter, so
        // they are null if their setters were never called.
        if (holder instanceof OrderDetailsMergePackageMultProductsViewHolder) {
            ((OrderDetailsMergePackageMultProductsViewHolder) holder)
                    .bindHideLine(packages.get(position), contractView, position == 1);
            ((OrderDetailsMergePackageMultProductsViewHolder) holder)
                    .bindCountdown(packages.get(position), orderTime, serviceTime);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The package is looked up at click time, using the position captured when the
                    // row was bound.
                    if (contractView != null) {
                        contractView.showOrderItems(packages.get(position).subOrderVO.getShopName(), packages.get(position).items);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return packages.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public void setPackages(List<PackageEntity> packages) {
        this.packages = packages;
    }

    public void setContractView(OrderDetailsContract.View view) {
        contractView = view;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }


    /**
     * 取消所有计时
     */
    public void releaseTimers() {
        // Null entries are skipped, and clearing the list afterwards drops the references to the
        // cancelled views.
        for (CountDownTimeTextView textView : countDownViews) {
            if (textView != null) {
                textView.cancelTimer();
            }
        }
        countDownViews.clear();
    }
}
