/*
 * Holds a delivery address with its contact, and builds one display line from the address parts.
 */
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
     * Appends province, city, county, street and detail in that order, skipping blank parts and
     * adding no separators. If every part is blank, the result is an empty string.
     */
    public String getAddress() {
        StringBuffer stringBuffer = new StringBuffer();
        if (!StringUtil.isBlank(this.province)) {
            stringBuffer.append(this.province);
        }
        if (!StringUtil.isBlank(this.city)) {
            stringBuffer.append(this.city);
        }
        if (!StringUtil.isBlank(this.county)) {
            stringBuffer.append(this.county);
        }
        if (!StringUtil.isBlank(this.street)) {
            stringBuffer.append(this.street);
        }
        if (!StringUtil.isBlank(this.detailAddress)) {
            stringBuffer.append(this.detailAddress);
        }
        return stringBuffer.toString();
    }
}
