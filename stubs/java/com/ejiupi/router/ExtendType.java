// Stand-in for the host app's router (com.ejiupi.router): the type of a JSON route parameter.
package com.ejiupi.router;

import java.lang.reflect.Type;

/**
 * Says that the route parameter named key holds JSON of the given type (read with Gson).
 */
public class ExtendType {
    private final String key;
    private final Type type;

    public ExtendType(String key, Type type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public Type getType() {
        return type;
    }
}
