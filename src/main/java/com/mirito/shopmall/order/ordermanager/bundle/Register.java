/*
 * Registers the order bundle with the router. The constructor hands the bundle name to
 * CmptRegisterBase and logs it at error level under the atlas tag, and initService supplies
 * OrderManagerService as this bundle's service interface.
 */
package com.mirito.shopmall.order.ordermanager.bundle;

import android.util.Log;

import com.ejiupi.router.CmptRegisterBase;
import com.mirito.shopmall.order.ordermanager.OrderManagerService;

/**
 * 订单模块 BundleRegister
 *
 */

public class Register extends CmptRegisterBase {

    public Register(String bundleName) {
        super(bundleName);
        Log.e("atlas", "Register bundleName : " + bundleName);
    }

    @Override
    public Class initService() {
        return OrderManagerService.class;
    }
}
