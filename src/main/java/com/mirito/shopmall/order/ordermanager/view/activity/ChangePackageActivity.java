/*
 * Lists a user's orders in one of two modes picked by an intent extra: orders awaiting a review,
 * or the orders loaded through loadComplainableOrders. The layout's refresh and load-more
 * callbacks drive paging through pageNo and pageSize. The presenter answers through showOrders or
 * showSubOrders, which replace the list on page 1 and append on later pages. A chosen order number
 * goes back to the caller through finishWithCheckedOrder.
 */
package com.mirito.shopmall.order.ordermanager.view.activity;

import android.content.Intent;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.ejiupi2.common.base.draglistener.OnDragFinishListener;
import com.ejiupi2.common.rsbean.OrderVO;
import com.ejiupi2.common.temporary.mvpbase.BaseMvpActivity;
import com.ejiupi2.common.tools.Util_V2;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.contract.ChangePackageContract;
import com.mirito.shopmall.order.ordermanager.presenter.ChangePackageConfirmPresenter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;
import com.mirito.shopmall.order.ordermanager.view.layout.ChangePackageLayout;

import java.util.List;

public class ChangePackageActivity extends BaseMvpActivity<ChangePackageContract.View, ChangePackageConfirmPresenter>
    implements OnLoadMoreListener, OnRefreshListener, ChangePackageContract.View {
    /**
     * Intent extra key; when true the screen runs in review mode, and it defaults to false.
     */
    public static final String IS_APPLY_COMMENT_ORDER = "is_apply_comment_order";

    private ChangePackageLayout packageLayout;

    private boolean isApplyComment;

    private int pageSize = 20;

    /**
     * Current page, starting at 1; showOrders, showSubOrders and updateNoDataView compare it with
     * 1 to choose between replacing and appending.
     */
    private int pageNo = 1;

    @Override
    protected int initLayoutId() {
        return R.layout.ordermanagernew_activity_change_package;
    }

    @Override
    protected void initDatas() {
        isApplyComment = getIntent().getBooleanExtra(IS_APPLY_COMMENT_ORDER, false);
        init(getTitleText());
        packageLayout = new ChangePackageLayout(this, isApplyComment);
        setProgersssDialogVisible(true);
        // In review mode the first load is left to onResume, which reloads each time the screen
        // resumes; the other mode loads once here.
        if (!isApplyComment) {
            onRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isApplyComment) {
            onRefresh();
        }
    }

    private String getTitleText() {
        return isApplyComment ? "待评价订单" : "我的订单";
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void reload() {

    }

    @Override
    public OnDragFinishListener getOnDragFinishListener() {
        return null;
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        if (isApplyComment) {
            mPresenter.loadCommentableOrders(pageNo, pageSize);
        } else {
            mPresenter.loadComplainableOrders(pageNo, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so the response handlers see a page
        // above 1 and append.
        pageNo++;
        if (isApplyComment) {
            mPresenter.loadCommentableOrders(pageNo, pageSize);
        } else {
            mPresenter.loadComplainableOrders(pageNo, pageSize);
        }
    }

    @Override
    public void showOrders(List<OrderVO> orders, String serviceTime) {
        // The service time is handed to the layout before the rows, on every page.
        packageLayout.setServiceTime(serviceTime);
        if (pageNo == 1) {
            packageLayout.setPackages(orders);
        } else {
            packageLayout.appendPackages(orders);
        }
        // Only page 1 can show the empty view, so an empty later page just hides it.
        updateNoDataView(2, orders == null || orders.isEmpty());
        packageLayout.updateSureButton();
    }

    @Override
    public void showSubOrders(List<SubOrderVO> orders) {
        // The second argument is true for every page after the first, telling the layout to
        // append.
        packageLayout.setApplyOrders(orders, pageNo != 1);
        updateNoDataView(2, orders == null || orders.isEmpty());
        packageLayout.updateSureButton();
    }

    @Override
    public void showErrorCode(int code) {
        // Passing isEmpty as true means an error on page 1 shows the empty view with that code,
        // while on a later page it only hides the view.
        updateNoDataView(code, true);
    }

    @Override
    public void hideProgress() {
        setProgersssDialogVisible(false);
        packageLayout.stopLoading();
    }

    private void updateNoDataView(int code, boolean isEmpty) {
        // Example: page 1 with code 2 shows the empty view with a message and a button to the home
        // page; any other code on page 1 shows it with a null message; pageNo 3 always hides it.
        if (pageNo == 1 && isEmpty) {
            // 2 表示无数据
            String message = (code == 2) ? "您还没有订单,到首页逛逛" : null;
            super.setNoDataViewShow(code, message, R.drawable.ic2_order_emptylist, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util_V2.toHomePage(mContext);
                }
            });
        } else {
            setNoDataViewVisible(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (packageLayout != null) {
            // Timers in the layout are cancelled before the base class tears down; the null check
            // covers a destroy before initDatas built the layout.
            packageLayout.cancelTimers();
        }
        super.onDestroy();
    }

    /**
     * Resets paging and reloads the list through onRefresh.
     */
    public void resetAndReload() {
        pageNo = 1;
        onRefresh();
    }

    public void finishWithCheckedOrder(String orderNo) {
        // An empty order number closes the screen without setting a result; otherwise RESULT_OK
        // carries the number under the key checkedOrderNo.
        if (StringUtil.isEmpty(orderNo)) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("checkedOrderNo", orderNo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
