// Stand-in for the host app's router (com.ejiupi.router): the kind of a route.
package com.ejiupi.router.annotations;

import com.ejiupi.router.rule.RuleType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Whether a route starts an activity or calls a method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RouterType {
    RuleType value();
}
