/*
 * Fills the header row of one sub-order package in order details with the package name, shop name,
 * delivery time and an order-trace button. bindSubOrder hides the delivery time when its text is
 * blank and shows the trace button only when the sub-order's showTraceButton flag is set. A tap on
 * that button forwards the sub-order to the order view.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.contract.OrderDetailsContract;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.SubOrderEntity;

public class OrderDetailsPackageTitleViewHolder extends BaseViewHolder {
    private TextView                         packageNameText;//包裹名称
    private TextView                         warehouseNameText;// 仓库名称
    private TextView                         deliveryTimeText; // 配送时间
    private TextView                         traceButton; // 订单跟踪


    public OrderDetailsPackageTitleViewHolder(View itemView) {
        super(itemView);
        packageNameText = (TextView) itemView.findViewById(R.id.tv_package_name);
        warehouseNameText = (TextView) itemView.findViewById(R.id.tv_warehouse_name);
        deliveryTimeText = (TextView) itemView.findViewById(R.id.tv_delivery_time);
        traceButton = (TextView) itemView.findViewById(R.id.tv_order_trace);

    }


    public void bindSubOrder(final SubOrderEntity subOrder, final OrderDetailsContract.View orderView) {

        packageNameText.setText(StringUtil.nullToEmpty(subOrder.packageName));
        // The shop name goes to the text as returned by getShopName, without the nullToEmpty guard
        // the other texts get.
        warehouseNameText.setText(subOrder.getShopName());
        deliveryTimeText.setText(StringUtil.nullToEmpty(subOrder.deliverTimeDesc));
        deliveryTimeText.setVisibility(StringUtil.isBlank(subOrder.deliverTimeDesc) ? View.GONE : View.VISIBLE);
        traceButton.setVisibility(subOrder.showTraceButton  ? View.VISIBLE: View.GONE);
        // A new listener replaces the old one on each bind, so the captured subOrder and orderView
        // are always those of the latest bind.
        traceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // orderView may be null, in which case the tap does nothing.
                if (orderView != null && subOrder != null) {
                    // Passes the sub-order id to the view's openOrderTrace.
                    orderView.openOrderTrace(subOrder.orderId);
                }

            }
        });
    }
}
