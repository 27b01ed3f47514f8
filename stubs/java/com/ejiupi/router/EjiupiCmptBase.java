// Stand-in for the host app's router (com.ejiupi.router): the base of a component's initializer.
package com.ejiupi.router;

import android.app.Application;

/**
 * A component's entry point, created and started by the app.
 */
public abstract class EjiupiCmptBase {

    public abstract void onCreate(Application application);

    /**
     * The id of the component a class belongs to: the last segment of its package.
     */
    public String getId(Class<?> cls) {
        String name = cls.getName();
        int end = name.lastIndexOf('.');
        if (end < 0) {
            return "";
        }
        String pkg = name.substring(0, end);
        return pkg.substring(pkg.lastIndexOf('.') + 1);
    }
}
