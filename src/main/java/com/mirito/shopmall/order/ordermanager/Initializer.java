/*
 * Registers a ServiceStub typed to OrderManagerService with EjiupiRouter when the component is
 * created. The stub's initModule answers with the id that getId gives for the Initializer class.
 */
package com.mirito.shopmall.order.ordermanager;

import android.app.Application;

import com.ejiupi.router.EjiupiCmptBase;
import com.ejiupi.router.EjiupiRouter;
import com.ejiupi.router.ServiceStub;

public class Initializer extends EjiupiCmptBase {

    @Override
    public void onCreate(Application application) {
        EjiupiRouter.regist(new ServiceStub<OrderManagerService>() {
            @Override
            public String initModule() {
                return Initializer.this.getId(Initializer.class);
            }
        });
    }
}
