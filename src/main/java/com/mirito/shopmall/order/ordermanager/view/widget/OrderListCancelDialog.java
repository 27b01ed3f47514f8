/*
 * A bottom dialog that walks the user through cancelling the sub-orders of one list entry: choose
 * sub-orders, choose a reason, submit, then either close or see the failures. It hosts both page
 * views in one window and toggles which is visible. All button clicks route through onClick by
 * view id, and OrderCancelUtils sends the requests. cancelSucceeded and cancelledOrderIds collect
 * the outcome, which notifyCancelled passes with position to the callback.
 */
package com.mirito.shopmall.order.ordermanager.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.ejiupi2.common.widgets.BaseDialog;
import com.landingtech.tools.utils.StringUtil;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.CancleSubOrderVO;

import java.util.ArrayList;
import java.util.List;

public class OrderListCancelDialog extends BaseDialog implements View.OnClickListener {
    private OrderCancelReasonView reasonView;
    private OrderCancelSubOrderView subOrderView;
    private OrderCancelUtils cancelUtils;
    /**
     * Not used for layout; it is handed back unchanged in onCancelled.
     */
    private int position;
    private boolean cancelSucceeded;
    /**
     * Ids cancelled in the latest run. The list is passed by reference to the callback and cleared
     * at the next showSubOrders or result.
     */
    private List<String> cancelledOrderIds;
    private OrderListCancelCallback callback;

    public OrderListCancelDialog(Context context) {
        super(context);
    }

    @Override
    protected int setDialogHeight() {
        // Integer math multiplies first. For example, a height of 1920 gives 1152.
        return SCREEN_HEIGHT*6/10;
    }

    @Override
    protected int setDialogWidth() {
        return SCREEN_WIDTH;
    }

    @Override
    protected int setDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.popwin_anim_style;
    }

    @Override
    protected void initViews(Window window) {
        cancelledOrderIds = new ArrayList<>();
        reasonView = new OrderCancelReasonView(window, this);
        subOrderView = new OrderCancelSubOrderView(window, this);
        cancelUtils = new OrderCancelUtils(context);
        // Dismissing by any route reports cancelled orders through notifyCancelled.
        setOnDismissListener(new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                notifyCancelled();
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.ordermanager_layout_order_cancel_and_suborder_choose;
    }

    /**
     * Starts a fresh session: the sub-order page is shown and any earlier outcome is discarded.
     */
    public void showSubOrders(List<CancleSubOrderVO> list) {
        reasonView.getRootView().setVisibility(View.GONE);
        subOrderView.getRootView().setVisibility(View.VISIBLE);
        subOrderView.showSubOrders(list);
        cancelSucceeded = false;
        cancelledOrderIds.clear();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Returns to the sub-order page with its checks kept.
        if (id == R.id.img_back) {
            reasonView.getRootView().setVisibility(View.GONE);
            subOrderView.getRootView().setVisibility(View.VISIBLE);
        } else if (id == R.id.img_close) {
            // Notifies before dismissing; the dismiss listener then finds nothing left to report.
            notifyCancelled();
            dissMiss();
        } else if (id == R.id.btn_ok_dialog) {
            // An empty reason is rejected. The literal that reveals the remark box also requires a
            // non-empty remark.
            String reason = reasonView.getSelectedReason();
            if (StringUtil.isEmpty(reason)) {
                ToastUtils.show(context, "请选择一个原因！");
                return;
            }
            String remark = reasonView.getRemark();
            if (reason.equals("其他原因") && (remark == null || remark.isEmpty())) {
                ToastUtils.show(context, "请输入备注信息");
                return;
            }
            // Cancels the orders checked at the moment of submitting.
            cancelUtils.cancelOrders(subOrderView.getSelectedSubOrders(), reason, remark,
                new OrderCancelUtils.OrderCancleResultCallback() {
                @Override
                public void onResult(List<CancleSubOrderVO> pendingOrders) {
                    // Each result replaces the previous run's outcome.
                    cancelledOrderIds.clear();
                    cancelSucceeded = false;
                    if (pendingOrders == null) {
                        return;
                    }

                    List<CancleSubOrderVO> failedOrders = new ArrayList<>();
                    // For example, with A succeeded, B failed and C succeeded, the ids become [A,
                    // C], cancelSucceeded becomes true and failedOrders is [B]. The failure page
                    // then shows B, and A and C are reported when the dialog closes.
                    for (CancleSubOrderVO order : pendingOrders) {
                        if (!order.isCancleSuccess()) {
                            failedOrders.add(order);
                        } else {
                            cancelledOrderIds.add(order.subOrderVO.orderId);
                            cancelSucceeded = true;
                        }
                    }
                    // Only when every order succeeds does the dialog report at once and close.
                    if (failedOrders.isEmpty()) {
                        ToastUtils.show(context, "订单取消成功");
                        notifyCancelled();
                        dissMiss();
                    } else {
                        reasonView.getRootView().setVisibility(View.GONE);
                        subOrderView.getRootView().setVisibility(View.VISIBLE);
                        subOrderView.showCancelFailed(failedOrders);
                    }
                }
            });
        } else if (id == R.id.btn_submit_suborde_choose) {
            // At least one order must be checked. refreshReasons then loads the reasons or resets
            // the choice.
            if (subOrderView.getSelectedSubOrders().isEmpty()) {
                ToastUtils.show(context, "请选择订单");
                return;
            }
            reasonView.getRootView().setVisibility(View.VISIBLE);
            subOrderView.getRootView().setVisibility(View.GONE);
            reasonView.refreshReasons();
        }
    }

    public void setCallback(OrderListCancelCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports only when at least one order was cancelled and a callback is set.
     */
    private void notifyCancelled() {
        if (cancelSucceeded && callback != null) {
            // Reported once: a second call, such as the dismiss listener's, does nothing.
            cancelSucceeded = false;
            callback.onCancelled(position, cancelledOrderIds);
        }
    }

    public interface OrderListCancelCallback {
        void onCancelled(int index, List<String> subOrderIds);
    }
}
