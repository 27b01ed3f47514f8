/*
 * Wires the package-picking screen's views to one of two lists, chosen once by applyMode in the
 * constructor. In apply mode, a linear list of SubOrderVO rows opens order details on a row tap
 * and a settings-driven evaluation page on an evaluation tap, and the confirm button is hidden.
 * Otherwise, a vlayout DelegateAdapter hosts a ChangePackageAdapter of OrderVO rows, and this
 * object acts as that adapter's item listener, supplying the service time, timer registration and
 * the selected order number. Only the adapter for the chosen mode is built. So setApplyOrders
 * needs apply mode, while setPackages and setSelectedOrderNo need package mode.
 */
package com.mirito.shopmall.order.ordermanager.view.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ejiupi2.common.base.EvaluationSinglePageWebViewActivity;
import com.ejiupi2.common.model.WebModel;
import com.ejiupi2.common.rsbean.OrderVO;
import com.ejiupi2.common.tools.DisplayUtil;
import com.ejiupi2.common.tools.SPStorage;
import com.ejiupi2.common.widgets.CountDownTimeTextView;
import com.ejiupi2.common.widgets.LoadMoreRecyclerView;
import com.ejiupi2.main.presenter.GetSettingValuePresenter;
import com.landingtech.tools.recyclerview.HorizontalDividerItemDecoration;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.activity.ChangePackageActivity;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderDetailsActivity;
import com.mirito.shopmall.order.ordermanager.view.adapter.ApplyCommentOrderListAdapter;
import com.mirito.shopmall.order.ordermanager.view.adapter.ChangePackageAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;
import com.mirito.shopmall.order.ordermanager.view.listener.ChangePackageItemListener;

import java.util.List;
import java.util.Map;

/**
 * @描述 订单管理 选择包裹布局。
 */
public class ChangePackageLayout implements ChangePackageItemListener {

    private SwipeToLoadLayout swipeLayout;

    private LoadMoreRecyclerView recyclerView;

    private DelegateAdapter delegateAdapter;

    private ChangePackageActivity activity;

    private ChangePackageAdapter packageAdapter;

    private ApplyCommentOrderListAdapter applyCommentAdapter;

    private TextView sureButton;

    private String serviceTime;

    /**
     * Order number last picked through setSelectedOrderNo; it is passed back on confirm and may still be
     * null if nothing was chosen.
     */
    private String selectedOrderNo;

    /**
     * Fixed for the object's life; it decides which adapter exists and whether the confirm button
     * starts visible.
     */
    private boolean applyMode;

    public ChangePackageLayout(ChangePackageActivity activity, boolean applyMode) {
        this.activity = activity;
        this.applyMode = applyMode;
        sureButton = (TextView) activity.findViewById(R.id.tv_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedOrderNo is read when the button is tapped, not when the listener is
                // built, so the latest pick is returned, or null if none was made.
                if (ChangePackageLayout.this.activity != null) {
                    ChangePackageLayout.this.activity.finishWithCheckedOrder(selectedOrderNo);
                }
            }
        });

        swipeLayout = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (LoadMoreRecyclerView) activity.findViewById(R.id.swipe_target);
        // Refresh and load-more events go to the activity itself, so it issues page requests and
        // then feeds results back through the setters here.
        swipeLayout.setOnRefreshListener(activity);
        swipeLayout.setOnLoadMoreListener(activity);

        // Each mode builds only its own adapter, so the other adapter field stays null for the
        // life of this object.
        if (applyMode) {
            initApplyAdapter(activity);
            sureButton.setVisibility(View.GONE);
        } else {
            initPackageAdapter(activity);
            sureButton.setVisibility(View.VISIBLE);
        }
    }

    private void initApplyAdapter(Context context) {
        applyCommentAdapter = new ApplyCommentOrderListAdapter();
        applyCommentAdapter.setOnApplyItemClickListener(new ApplyCommentOrderListAdapter.OnApplyItemClickListener() {
            @Override
            public void onItemClick(int position, SubOrderVO subOrder) {
                // Row taps share the package-mode path and open order details for the row's order
                // number.
                ChangePackageLayout.this.onItemClick(subOrder.orderNo);
            }

            @Override
            public void onEvaluationClick(int position, SubOrderVO subOrder) {
                openEvaluationPage(subOrder.orderNo);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(applyCommentAdapter);
    }

    /**
     * Light grey horizontal dividers, sized by the space_10 dimension, placed between apply-mode
     * rows.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(activity)
                .color(Color.parseColor("#f6f6f6"))
                .sizeResId(R.dimen.space_10)
                .build();
    }

    /**
     * The base URL comes from the stored settings map, and the order number is appended directly
     * with no separator. For example, a base ending in '=' plus order 123 gives that base followed
     * by 123. If the settings map is null or the URL is empty, nothing opens.
     */
    public void openEvaluationPage(String orderNo) {
        String url = null;
        Map settings = SPStorage.getValueSettings(activity);
        if (settings != null) {
            url = (String) settings.get(GetSettingValuePresenter.SettingValues.订单评价跳转URL.value);
        }
        if (!TextUtils.isEmpty(url)) {
            url = url + orderNo;

            Intent intent = new Intent(activity, EvaluationSinglePageWebViewActivity.class);
            WebModel wb = new WebModel();
            wb.setUrl(url);
            wb.setTitle("评价");
            intent.putExtra("web_data", wb);
            activity.startActivity(intent);
        }
    }

    /**
     * With append set, the rows go after the current ones; otherwise the list is replaced. In both
     * cases the whole adapter is redrawn. This requires apply mode.
     */
    public void setApplyOrders(List<SubOrderVO> data, boolean append) {
        if (append) {
            applyCommentAdapter.appendOrders(data);
        } else {
            applyCommentAdapter.setOrders(data);
        }
        applyCommentAdapter.notifyDataSetChanged();
    }


    private void initPackageAdapter(Context context) {
        // 设置缓存池.主要为流程式布局设置缓存，不写默认每项缓存为5，暂时所有布局都设置10。
        // 注意，所有的view type都不能一样，否则会造成错乱
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The pool is attached before its limits are set; view types 1 to 5 each get a limit of 10
        // recycled views.
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(4, 10);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(5, 10);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // 创建对应的代理Adapter
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // A one-column grid helper with a vertical gap of 10dp, converted to pixels for this
        // device, between rows.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(1);
        layoutHelper.setItemCount(1);
        layoutHelper.setVGap(DisplayUtil.dip2px(activity, 10));
        packageAdapter = new ChangePackageAdapter(layoutHelper);
        delegateAdapter.addAdapter(packageAdapter);
    }

    /**
     * Countdown timers from the old rows are cancelled before the list is swapped, so they do not
     * keep running behind the new rows. The listener is set again on every call.
     */
    public void setPackages(List<OrderVO> list) {
        packageAdapter.cancelTimers();
        packageAdapter.setOrders(list);
        packageAdapter.setItemListener(this);
        packageAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike setPackages, no redraw is requested here, and the call is skipped in apply mode.
     */
    public void appendPackages(List<OrderVO> list) {
        if (packageAdapter != null)
            packageAdapter.appendOrders(list);
    }

    /**
     * Re-enables load-more and ends both the refresh and load-more spinners at once.
     */
    public void stopLoading() {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(true);
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * Supplied to the package adapter through the item listener interface; it stays null until
     * setServiceTime runs.
     */
    @Override
    public String getServiceTime() {
        return this.serviceTime;
    }

    @Override
    public void addTimer(CountDownTimeTextView view) {
        // Null views are ignored, as are calls in apply mode, where no package adapter exists.
        if (packageAdapter != null && view != null) {
            // Each bound countdown view is handed to the adapter, which cancels it later.
            packageAdapter.addTimer(view);
        }
    }

    /**
     * Every row is redrawn, because the previous and new selections may be anywhere in the list.
     */
    @Override
    public void setSelectedOrderNo(String orderNo) {
        this.selectedOrderNo = orderNo;
        packageAdapter.notifyDataSetChanged();
    }

    @Override
    public String getSelectedOrderNo() {
        return this.selectedOrderNo;
    }

    @Override
    public void onItemClick(String orderNo) {
        // The order number goes under the batch-number extra, which the details screen also
        // loads order numbers from.
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("order_batch_no", orderNo);
        activity.startActivity(intent);
    }

    /**
     * Does nothing in apply mode, since there is no package adapter to hold timers.
     */
    public void cancelTimers() {
        if (packageAdapter != null)
            packageAdapter.cancelTimers();
    }

    /**
     * In package mode, the confirm button shows only while the list has rows. In apply mode, it
     * keeps the hidden state the constructor gave it.
     */
    public void updateSureButton() {
        if (packageAdapter != null) {
            sureButton.setVisibility(packageAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

}
