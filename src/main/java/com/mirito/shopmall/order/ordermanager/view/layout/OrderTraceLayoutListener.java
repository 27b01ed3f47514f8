/*
 * Handles the shared actions of the logistics-tracking screen: copying order and waybill numbers
 * to the clipboard, opening the complaint route or the evaluation web page, and a drop-down popup
 * for choosing a package. A subclass supplies the package list through getPackageSummaries. The
 * popup view and its adapter are built once in the constructor and reused, but a new window is
 * created each time the popup is shown. Picking a package and picking a tab both end in
 * onTabSelected, which stores the sub-order id on the activity. The activity's layout must already
 * contain the more button when the constructor runs.
 */
package com.mirito.shopmall.order.ordermanager.view.layout;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi2.RouterRules;
import com.ejiupi2.common.base.EvaluationSinglePageWebViewActivity;
import com.ejiupi2.common.model.WebModel;
import com.ejiupi2.common.tools.DisplayUtil;
import com.ejiupi2.common.tools.SPStorage;
import com.ejiupi2.main.presenter.GetSettingValuePresenter;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderTraceActivity;
import com.mirito.shopmall.order.ordermanager.view.adapter.PackagePopupWindowAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.PackageSummariesVO;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderTraceItemListener;
import com.mirito.shopmall.order.ordermanager.view.listener.OrderTraceTabSelectedListener;
import com.mirito.shopmall.order.ordermanager.view.widget.MyPopupWindow;

import java.util.List;
import java.util.Map;

/**
 * desc : 物流跟踪页的包裹弹窗、复制和跳转处理
 */
public abstract class OrderTraceLayoutListener implements PackagePopupWindowAdapter.PackageItemOnClickListener, OrderTraceItemListener, OrderTraceTabSelectedListener {
    private ClipboardManager clipboardManager;
    protected OrderTraceActivity activity;
    private ImageView moreImage;
    private View moreLayout;

    private View popupView;
    private PackagePopupWindowAdapter popupAdapter;
    private RecyclerView popupRecyclerView;
    private MyPopupWindow popupWindow;

    public abstract List<PackageSummariesVO> getPackageSummaries();

    public OrderTraceLayoutListener(OrderTraceActivity activity) {
        this.activity = activity;
        clipboardManager = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        moreImage = this.activity.findViewById(R.id.img_more);
        moreLayout = this.activity.findViewById(R.id.layout_more);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

        initPopupWindow();
    }

    /**
     * Only the container is shown or hidden; the arrow image stays as the last popup open or close
     * left it.
     */
    public void setMoreVisible(boolean visible) {
        moreLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 选中订单
     *
     * @param subOrderId
     */
    @Override
    public void onTabSelected(String subOrderId) {
        if (activity != null) {
            activity.setSubOrderId(subOrderId);
        }
    }

    @Override
    public void onOrderNoCopy(String orderNo) {
        // The first argument is only the clip label; the number itself is the copied text, and a
        // toast confirms the copy.
        ClipData clipData = ClipData.newPlainText("订单编号", orderNo);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.show(activity, "订单编号已复制到剪贴板");
    }

    @Override
    public void onWaybillNoCopy(String waybillNo) {
        ClipData clipData = ClipData.newPlainText("运单号码", waybillNo);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.show(activity, "运单号码已复制到剪贴板");
    }

    @Override
    public void onComplaintClick(String orderNo) {
        EjiupiRouter.getClient(activity).build(String.format(RouterRules.CI_StartUserComplaintsAddActivity, orderNo)).navigate();
    }

    @Override
    public void onEvaluationClick(String orderNo) {
        // The evaluation URL comes from the saved settings map under the 订单评价跳转URL key; if the map
        // or that entry is missing or empty, the tap does nothing.
        Map map = SPStorage.getValueSettings(activity);
        String url = null;
        if (map != null) {
            url = (String) map.get(GetSettingValuePresenter.SettingValues.订单评价跳转URL.value);
        }
        if (!TextUtils.isEmpty(url)) {
            // The order number is appended directly to the configured URL, so that URL must end
            // where the number belongs.
            url += orderNo;
            Intent intent = new Intent(activity, EvaluationSinglePageWebViewActivity.class);
            WebModel webModel = new WebModel();
            webModel.setUrl(url);
            webModel.setTitle("评价");
            intent.putExtra("web_data", webModel);
            activity.startActivity(intent);
        }
    }

    private void initPopupWindow() {
        popupView = View.inflate(activity, R.layout.ordermanagernew_order_trace_package_popupwindow, null);
        popupAdapter = new PackagePopupWindowAdapter(this);
        popupRecyclerView = popupView.findViewById(R.id.lv_category);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        popupRecyclerView.setAdapter(popupAdapter);
        //屏蔽列表的点击事件
        popupView.findViewById(R.id.lv_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The lv_category list above has a click listener that does nothing, so it takes taps on
        // its own area. This listener closes the window on taps on ly_popupwindow.
        popupView.findViewById(R.id.ly_popupwindow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Closes the window first, then reuses the tab path, so a popup pick and a tab tap update the
     * activity the same way.
     */
    @Override
    public void onOrderSelected(String subOrderId) {
        //包裹点击
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        onTabSelected(subOrderId);//选中订单
    }

    /**
     * 显示包裹选择菜单
     */
    public void showPopupWindow() {
        // Any open window is dismissed and replaced, so at most one shows at a time. On every open
        // the adapter is refilled with the current summaries, which can be null, and with the
        // activity's selected sub-order id. The arrow points up while the popup is open, and the
        // dismiss listener turns it back down.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int height = calculatePopupHeight(moreLayout);
        popupWindow = new MyPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, height, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreImage.setImageResource(R.drawable.ic2_arrow_down);
            }
        });
        popupAdapter.updatePackages(getPackageSummaries(), activity.getSubOrderId());
        popupAdapter.notifyDataSetChanged();
        moreImage.setImageResource(R.drawable.ic2_arrow_up);
        popupWindow.showAsDropDown(moreLayout);
    }

    /**
     * Above API level 23 the height runs from just below the anchor to the bottom of the screen,
     * adding the status bar height. For example, 1920 + 60 - 300 - 120 = 1560 pixels for an anchor
     * at y 300 that is 120 high. On older levels MATCH_PARENT is used.
     */
    private int calculatePopupHeight(View anchor) {
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (Build.VERSION.SDK_INT > 23) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            height = DisplayUtil.getHeightPixels(activity) + getStatusBarHeight(activity) - location[1] - anchor.getHeight();
        }
        return height;
    }

    /**
     * Looks up the platform dimen status_bar_height by name and returns 0 when it is absent or the
     * lookup throws.
     */
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception | Error e) {

        }
        return statusBarHeight;
    }
}
