/*
 * Adds an order-payment countdown to the multi-product package row that this class extends. The
 * constructor finds the countdown view and its description label, and it registers the countdown
 * in a list the caller owns. bindCountdown decides for each bind whether the countdown runs. When
 * the countdown finishes, both views are hidden, and if the host is OrderListActivity its list is
 * refreshed.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.widgets.CountDownTimeTextView;
import com.ejiupi2.commonbusiness.common.tools.Util_V1_V2;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.activity.OrderListActivity;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.PackageEntity;

import java.util.List;

public class OrderDetailsMergePackageMultProductsViewHolder extends OrderDetailsPackageMultProductsViewHolder {

    private TextView countdownDesc;
    private CountDownTimeTextView countdown;

    /**
     * Passing a non-null list lets its owner reach every countdown view these holders create. A
     * null list skips registration.
     */
    public OrderDetailsMergePackageMultProductsViewHolder(View itemView, List<CountDownTimeTextView> downTimeViewList) {
        super(itemView);
        countdownDesc = itemView.findViewById(R.id.tv_time_countdown_desc);
        countdown = itemView.findViewById(R.id.tv_time_countdown);
        if (downTimeViewList != null) {
            downTimeViewList.add(countdown);
        }
    }

    /**
     * Countdown shows only with a non-empty order time, for users not matched by isFXUser, and
     * for sub-orders in the 待付款 state; otherwise both countdown views are hidden.
     */
    public void bindCountdown(final PackageEntity packageEntity, String orderTime, String serviceTime) {
        // Because of short-circuiting, packageEntity.subOrderVO is read only when orderTime is
        // non-empty and isFXUser is false. In that case subOrderVO must be non-null.
        boolean showCountDown = !StringUtil.isEmpty(orderTime)
                && !Util_V1_V2.isFXUser(mContext) && packageEntity.subOrderVO.orderStateValue == ApiConstants.OrderUserState.待付款.state;
        if (showCountDown) {
            // onTick is left empty. Only the finish matters here: it hides the row's countdown and
            // reloads the list so the order shows its new state.
            countdown.setTime(serviceTime, orderTime, new CountDownTimeTextView.OnTimeListener() {
                @Override
                public void onTick() {
                }

                @Override
                public void onFinish() {
                    setCountdownVisible(false);
                    if (mContext instanceof OrderListActivity) {
                        ((OrderListActivity) mContext).onRefresh();
                    }
                }
            });
            // setTime sets the countdown view's own visibility, and this line copies that
            // visibility to the description label so the two always match.
            setCountdownVisible(countdown.getVisibility() == View.VISIBLE);
        } else {
            setCountdownVisible(false);
        }
    }

    /**
     * Keeps the countdown and its label in step: both VISIBLE or both GONE.
     */
    private void setCountdownVisible(boolean countdownVisible) {
        if (countdownVisible) {
            countdown.setVisibility(View.VISIBLE);
            countdownDesc.setVisibility(View.VISIBLE);
        } else {
            countdown.setVisibility(View.GONE);
            countdownDesc.setVisibility(View.GONE);
        }
    }
}
