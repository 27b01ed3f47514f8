// Stand-in for the host app's router (com.ejiupi.router): marker of a component's route interface.
package com.ejiupi.router;

/**
 * A component's route interface extends this; each of its methods is a route.
 */
public interface RouterService {
}
