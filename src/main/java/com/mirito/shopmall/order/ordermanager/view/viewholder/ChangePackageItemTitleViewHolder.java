/*
 * Binds the header row of one order in the package-change list: dealer title, order number, state,
 * creation time, a payment countdown, the group-buy and self-pickup icons, and a check image for
 * choosing the order. The holder keeps the bound OrderVO and the ChangePackageItemListener.
 * Clicking the check image hands the order number to the listener as the selected one.
 * bindListener then reads that selection back to set the check state, registers the countdown view
 * with the listener, and supplies the server time used by getCurrentTime. So bindOrder should run
 * before bindListener; otherwise the check state is computed against the previously bound order.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi2.RouterRules;
import com.ejiupi2.common.rsbean.OrderItemVO;
import com.ejiupi2.common.rsbean.OrderVO;
import com.ejiupi2.common.rsbean.ShopVO;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.common.tools.ShopCartStringUtil;
import com.ejiupi2.common.widgets.CountDownTimeTextView;
import com.ejiupi2.common.widgets.OrderStateTextView;
import com.ejiupi2.commonbusiness.common.tools.Util_V1_V2;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.activity.ChangePackageActivity;
import com.mirito.shopmall.order.ordermanager.view.listener.ChangePackageItemListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 换包
 */
public class ChangePackageItemTitleViewHolder extends BaseViewHolder {

    public TextView dealerNameText;
    public TextView timeText;
    public CountDownTimeTextView countDownView;
    public OrderStateTextView orderStateView;
    public ImageView groupIcon;
    public View selfPickIcon;
    public TextView orderNoText;
    /**
     * The check state is not stored in this holder; it is recomputed from the listener's selected
     * order number each time bindListener runs.
     */
    private ImageView checkView;

    private ChangePackageItemListener listener;

    /**
     * Set by bindOrder and read by the check click handler, so a click always acts on the order
     * that was bound most recently.
     */
    private OrderVO order;

    public ChangePackageItemTitleViewHolder(View itemView) {
        super(itemView);
        dealerNameText = (TextView) itemView.findViewById(R.id.tv_delivery_dealer);
        orderStateView = (OrderStateTextView) itemView.findViewById(R.id.tv_orderstate);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        countDownView = (CountDownTimeTextView) itemView.findViewById(R.id.tv_time_countdown);
        //换包，多出来的 选择
        checkView = (ImageView) itemView.findViewById(R.id.img_check);
        groupIcon = (ImageView) itemView.findViewById(R.id.classify_group_icon);
        selfPickIcon = itemView.findViewById(R.id.self_pick_ic);
        orderNoText = (TextView) itemView.findViewById(R.id.tv_order_no);

        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that comes before any bindOrder does nothing.
                if (order != null) {
                    listener.setSelectedOrderNo(order.orderNO);
                }
            }
        });
    }

    public void bindListener(ChangePackageItemListener listener) {
        this.listener = listener;
        // The timer is registered on every bindListener call, so it is registered again each time
        // the row is rebound.
        if (countDownView != null && listener != null) {
            listener.addTimer(countDownView);
        }

        if (order != null) {
            // TextUtils.equals is null-safe and counts two nulls as equal, so an order with no
            // number shows as selected while nothing is selected.
            checkView.setSelected(TextUtils.equals(listener.getSelectedOrderNo(), order.orderNO));
        }
    }

    public void bindOrder(OrderVO order) {
        this.order = order;
        bindTitle(order);

        // Only the first item's sourceType decides the group-buy icon. With null or empty items
        // the icon is left untouched and keeps the visibility from the row's previous use.
        if (order.items != null && !order.items.isEmpty()) {
            OrderItemVO itemVO = order.items.get(0);
            if (itemVO.sourceType == ApiConstants.OrderItemSourceType.团购商品.type) {
                groupIcon.setVisibility(View.VISIBLE);
            } else {
                groupIcon.setVisibility(View.GONE);
            }
        }

        // nullToEmpty keeps the word "null" out of the text when the order has no number.
        orderNoText.setText("订单号：" + StringUtil.nullToEmpty(order.orderNO));
        orderStateView.setShow(order);
        timeText.setText(order.createTime);

        // 绑定倒计时显示.
        bindCountDown(countDownView, order);

        selfPickIcon.setVisibility(order.isSelfPick() ? View.VISIBLE : View.GONE);
    }

    /**
     * Deposit products always get the fixed presale title; the arrow drawable is cleared first
     * and set again only for dealer orders, so a recycled row never keeps it.
     */
    public void bindTitle(final OrderVO order) {
        dealerNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        dealerNameText.setCompoundDrawablePadding(0);
        // The presale suffix is shown only while the order is in the 待发货 or 待付款 state. A 预售 order
        // in any other state falls through to the dealer or plain-name branches.
        if (!order.isDepositProduct()) {
            if (order.classify == ApiConstants.OrderClassify.预售.type
                    && (order.state == ApiConstants.OrderUserState.待发货.state || order.state == ApiConstants.OrderUserState.待付款.state)) {
                dealerNameText.setText(order.companyName + "-预售");
            } else if (order.orderType == ApiConstants.OrderType.经销商订单.type) {
                Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.gouwuche_youjiantou_ic);
                dealerNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                dealerNameText.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.space_3));
                dealerNameText.setText(order.companyName);
            } else {
                dealerNameText.setText(order.companyName);
            }
        } else {
            dealerNameText.setText("示例商城预售(需付订金)");
        }
        // A fresh listener is attached on every bind and captures this call's order parameter, so
        // a click opens the shop of the order shown now.
        dealerNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDealerShop(order);
            }
        });
    }

    private void openDealerShop(OrderVO order) {
        // Clicks on non-dealer orders do nothing. Dealer orders open the store page when
        // openDealerShop is set, and otherwise show a toast.
        if (order.orderType == ApiConstants.OrderType.经销商订单.type) {
            if (order.openDealerShop) {
                ShopVO shopVO = new ShopVO();
                shopVO.shopId = order.companyId;
                shopVO.shopName = order.companyName;
                // The shop id and name are serialized to JSON and formatted into the store-detail
                // route, together with the boolean false.
                String shopJson = ShopCartStringUtil.getUTF8Json(shopVO);
                EjiupiRouter.getClient(mContext).build(String.format(RouterRules.CI_START_STORE_DETAIL_ACTIVITY, false, shopJson)).navigate();
            } else {
                ToastUtils.show(mContext, "该经销商已停用");
            }
        }
    }

    /**
     * 绑定倒计时显示.
     */
    private void bindCountDown(CountDownTimeTextView view, OrderVO order) {

        // Example: a non-FX user with an order in the 待付款 state that is not a deposit product
        // gives isUnpaidOrder true. A deposit product whose deposit is unpaid and whose deposit
        // pay type is not 货到付款 gives isDepositOrder true. Either one shows the countdown.
        boolean isUnpaidOrder = !Util_V1_V2.isFXUser(mContext) && (order.state == ApiConstants.OrderUserState.待付款.state) && !order.isDepositProduct();
        // 判断是否显示支付订金，如果支付方式不是货到付款并且是订金商品，未支付订金，显示倒计时.
        boolean isDepositOrder = !(order.depositPayType == ApiConstants.PayType.货到付款.type) && (order.isDepositProduct() && !order.depositIsPaid);
        // 判断条件（普通订单是否待付款并且不是FX用户，订金订单是否未支付订金）.
        if (!isUnpaidOrder && !isDepositOrder) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // The countdown is set up from the current time and the order's creation time. Its
            // finish callback casts mContext to ChangePackageActivity, so this holder requires
            // being hosted in that activity.
            view.setTime(getCurrentTime(), order.createTime,
                    new CountDownTimeTextView.OnTimeListener() {
                        @Override
                        public void onFinish() {
                            // 倒计时结束后刷新订单列表.
                            ((ChangePackageActivity) mContext).resetAndReload();
                        }

                        @Override
                        public void onTick() {

                        }
                    }, 1);
        }
    }

    //获取当前时间
    public String getCurrentTime() {
        // With a listener, its server time is used as the current time, so it has to be in the
        // same "yyyy-MM-dd HH:mm:ss" form; the device clock is used only when no listener is set.
        return listener != null ? listener.getServiceTime() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
