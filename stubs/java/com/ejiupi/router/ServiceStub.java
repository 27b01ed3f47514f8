// Stand-in for the host app's router (com.ejiupi.router): registers a route interface.
package com.ejiupi.router;

/**
 * Created anonymously with the route interface as T; {@link #initModule()} gives the module id
 * the interface's routes are reached under.
 */
public abstract class ServiceStub<T extends RouterService> {
    public abstract String initModule();
}
