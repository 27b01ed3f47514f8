// Stand-in for the host app's router (com.ejiupi.router): ties a bundle to its route interface.
package com.ejiupi.router;

/**
 * Created by the app for each bundle; records the bundle name against {@link #initService()}.
 */
public abstract class CmptRegisterBase {

    public CmptRegisterBase(String bundleName) {
        EjiupiRouter.registBundle(bundleName, initService());
    }

    public abstract Class initService();
}
