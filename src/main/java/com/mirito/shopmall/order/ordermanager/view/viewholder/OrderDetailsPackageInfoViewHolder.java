/*
 * Binds one sub-order's delivery mode, payment mode, remark, and action buttons. Each button's
 * visibility comes straight from a flag on SubOrderEntity. bind saves the sub-order and the
 * contract view, and onClick later reads them to forward taps to OrderDetailsContract.View with
 * the sub-order's fields. Taps on return and call-dealer also record a tracking event through
 * OrderManagerArgUtils. The buy-again button only receives the order id here.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.contract.OrderDetailsContract;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.SubOrderEntity;
import com.mirito.shopmall.order.ordermanager.view.utils.OrderManagerArgUtils;
import com.mirito.shopmall.order.ordermanager.view.widget.BuyAgainButtonView;

public class OrderDetailsPackageInfoViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Written by bind and read by onClick. Until bind runs, both are null and taps do nothing.
     */
    private SubOrderEntity subOrder;
    private OrderDetailsContract.View listener;
    private TextView tvDeliveryMode, tvPaymentMode, paymentTitleView, tvMarkTitle, tvMarkMode;
    private View line3, line5;
    private TextView btnCancel;
    private TextView btnReturn;
    private TextView btnDelete;
    private TextView btnDealerMobileNo;
    private TextView btnConfirmDelivery;
    /**
     * No click listener is set on this view here. It only receives the order id through
     * setOrderId.
     */
    private BuyAgainButtonView btnBuyAgain;

    public OrderDetailsPackageInfoViewHolder(View itemView) {
        super(itemView);
        tvDeliveryMode = itemView.findViewById(R.id.tv_delivery_mode);
        tvPaymentMode = itemView.findViewById(R.id.tv_payment_mode);
        paymentTitleView = itemView.findViewById(R.id.tv_payment_title);
        btnCancel = itemView.findViewById(R.id.btn_cancel);
        btnBuyAgain = itemView.findViewById(R.id.btn_buy_again);
        btnReturn = itemView.findViewById(R.id.btn_return);
        btnDelete = itemView.findViewById(R.id.btn_delete);
        btnDealerMobileNo = itemView.findViewById(R.id.btn_dealer_mobile_no);
        btnConfirmDelivery = itemView.findViewById(R.id.btn_confirm_delivery);
        line3 = itemView.findViewById(R.id.line3);
        tvMarkTitle = itemView.findViewById(R.id.tv_mark_title);
        tvMarkMode = itemView.findViewById(R.id.tv_mark_mode);
        line5 = itemView.findViewById(R.id.line5);
    }

    public void bind(SubOrderEntity subOrder, OrderDetailsContract.View listener) {
        this.subOrder = subOrder;
        this.listener = listener;

        boolean havePaymentType = (!StringUtil.isEmpty(subOrder.paymentTypeText));
        // The payment row, its title and its divider need both a non-empty payment text and a
        // payableAmount above zero. For example, a text of "在线支付" with payableAmount 0 hides all
        // three.
        if (havePaymentType && subOrder.payableAmount > 0) {
            tvPaymentMode.setText(StringUtil.nullToEmpty(subOrder.paymentTypeText));
            tvPaymentMode.setVisibility(View.VISIBLE);
            paymentTitleView.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        } else {
            tvPaymentMode.setVisibility(View.GONE);
            paymentTitleView.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
        tvDeliveryMode.setText(StringUtil.nullToEmpty(subOrder.deliveryModeText));

        // The remark text is set even when empty, and showMark then toggles the title, the value
        // and divider line5 together.
        boolean showMark = !StringUtil.isEmpty(subOrder.remark);
        tvMarkMode.setText(subOrder.remark);
        tvMarkTitle.setVisibility(showMark ? View.VISIBLE : View.GONE);
        tvMarkMode.setVisibility(showMark ? View.VISIBLE : View.GONE);
        line5.setVisibility(showMark ? View.VISIBLE : View.GONE);
        btnBuyAgain.setVisibility(subOrder.canBuyAgain ? View.VISIBLE : View.GONE);
        btnBuyAgain.setOrderId(subOrder.orderId);
        btnReturn.setVisibility(subOrder.canReturn ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind, which is harmless because it is always this
        // holder and onClick reads the current subOrder.
        btnReturn.setOnClickListener(this);
        btnDelete.setVisibility(subOrder.canDelete ? View.VISIBLE : View.GONE);
        btnDelete.setOnClickListener(this);
        btnCancel.setVisibility(subOrder.canCancel ? View.VISIBLE : View.GONE);
        btnCancel.setOnClickListener(this);
        btnDealerMobileNo.setVisibility(subOrder.showCallSellerBtn ? View.VISIBLE : View.GONE);
        btnDealerMobileNo.setOnClickListener(this);
        btnConfirmDelivery.setVisibility(subOrder.canConfirmReceipt ? View.VISIBLE : View.GONE);
        btnConfirmDelivery.setOnClickListener(this);
    }

    /**
     * Description: 订单操作点击事件
     */
    @Override
    public void onClick(View view) {
        // Ignores taps that arrive before bind has supplied both a sub-order and a listener.
        if (listener == null || subOrder == null) {
            return;
        }

        if (view.getId() == R.id.btn_cancel) {
            // Cancelling passes the payment mode and the online refund description, so the
            // contract view can handle the refund for paid orders.
            listener.cancelOrder(subOrder.orderId, subOrder.paymentMode, subOrder.onlinePayRefundDesc);
        } else if (view.getId() == R.id.btn_delete) {
            listener.deleteOrder(subOrder.orderId);
        } else if (view.getId() == R.id.btn_return) {
            listener.returnOrder(subOrder.orderId, subOrder.orderNo);
            // The last argument is an action code passed to trackOrderOperation along with the
            // order's state.
            OrderManagerArgUtils.getInstance().trackOrderOperation(subOrder.orderId, subOrder.orderStateValue, 612);
        } else if (view.getId() == R.id.btn_dealer_mobile_no) {
            // If the sub-order has no shop, null is passed as the phone list, and the contract
            // view must handle that.
            listener.callDealer(subOrder.orderShop != null ? subOrder.orderShop.serviceTelephones : null);
            OrderManagerArgUtils.getInstance().trackOrderOperation(subOrder.orderId, subOrder.orderStateValue, 610);
        } else if (view.getId() == R.id.btn_confirm_delivery) {
            // The state value goes with the id so the receiver knows which state the receipt is
            // confirmed from.
            listener.confirmReceipt(subOrder.orderId, subOrder.orderStateValue);
        }
    }
}
