// Stand-in for the host app's router (com.ejiupi.router): the key a route argument travels under.
package com.ejiupi.router.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name of a route parameter in the URL and in the Intent. "context" is the caller's context.
 * type = int.class marks the request code of a route started for a result; Object.class (the
 * default) means the declared parameter type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface RouterParam {
    String value();

    Class<?> type() default Object.class;
}
