// Stand-in for the app's common business library: the registration settings (customer service).
package com.ejiupi2.commonbusiness.businessmodel;

/**
 * Settings the app receives at registration; read through SPStorage.getSetting.
 */
public class RegisterSetting {

    /** 客服电话。 */
    public String customServiceMobileNo;
}
