// Stand-in for the app's common library: the signed-in user's details.
package com.ejiupi2.common.rsbean;

/**
 * The user's details; SPStorage fills them from the settings.
 */
public class UserDetailVO {
    /**
     * Mobile number of the user's salesman.
     */
    public String saleUserMobileNo;

    public String getSaleUserMobileNo() {
        return saleUserMobileNo;
    }
}
