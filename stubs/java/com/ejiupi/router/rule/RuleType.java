// Stand-in for the host app's router (com.ejiupi.router): how a route is carried out.
package com.ejiupi.router.rule;

/**
 * What a route does: start an activity, or call a method of an implementing class.
 */
public enum RuleType {
    ACTIVITY,
    METHOD
}
