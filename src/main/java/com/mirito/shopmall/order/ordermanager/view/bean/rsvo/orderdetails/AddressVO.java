package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails;

import com.landingtech.tools.utils.StringUtil;

import java.io.Serializable;

public class AddressVO implements Serializable {

    public String contact;//收货人
    public String mobileNo;
    public String addressId;
    public String province;
    public String city;
    public String county;
    public String street;
    public String detailAddress;

    /**
     * Joins the parts with no separator, in order province, city, county, street, detail; parts
     * that StringUtil.b rejects are skipped, and with all parts rejected the result is empty.
     */
    public String getAddress() {
        StringBuffer stringBuffer = new StringBuffer();
        if (!StringUtil.b(this.province)) {
            stringBuffer.append(this.province);
        }
        if (!StringUtil.b(this.city)) {
            stringBuffer.append(this.city);
        }
        if (!StringUtil.b(this.county)) {
            stringBuffer.append(this.county);
        }
        if (!StringUtil.b(this.street)) {
            stringBuffer.append(this.street);
        }
        if (!StringUtil.b(this.detailAddress)) {
            stringBuffer.append(this.detailAddress);
        }
        return stringBuffer.toString();
    }
}
