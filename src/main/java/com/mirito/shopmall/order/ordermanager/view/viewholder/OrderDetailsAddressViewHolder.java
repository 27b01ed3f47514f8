/*
 * Fills an order's consignee name, phone number and address lines from an AddressVO, putting fixed
 * labels in front of the name and the address.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.AddressVO;

/**
 * 订单详情收货地址ViewHolder
 */

public class OrderDetailsAddressViewHolder extends BaseViewHolder{
    private TextView consigneeText;//收货人姓名
    private TextView mobileText;//收货人电话
    private TextView addressText;//收货人地址

    public OrderDetailsAddressViewHolder(View itemView) {
        super(itemView);
        consigneeText = (TextView) itemView.findViewById(R.id.tv_address_consignee);
        mobileText = (TextView) itemView.findViewById(R.id.tv_address_mobile);
        addressText = (TextView) itemView.findViewById(R.id.tv_address_detailaddress);
    }

    public void bindAddress(AddressVO addressVO) {
        // A null address leaves the earlier texts in place on a recycled row; null fields inside
        // go through StringUtil.nullToEmpty before display.
        if (addressVO != null) {
            consigneeText.setText("收货人：" + StringUtil.nullToEmpty(addressVO.contact));
            mobileText.setText(StringUtil.nullToEmpty(addressVO.mobileNo));
            // The address text comes from AddressVO.getAddress rather than from a single stored
            // field.
            addressText.setText("收货地址：" + StringUtil.nullToEmpty(addressVO.getAddress()));
        }
    }
}
