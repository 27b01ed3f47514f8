// Stand-in for the app's common library: the argument map of an analytics event.
package com.ejiupi2.common.agentbean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Arguments of an analytics event, built with {@link Builder}.
 */
public class Arg {

    private final Map<String, Object> args;

    private Arg(Map<String, Object> args) {
        this.args = args;
    }

    /**
     * 参数表，按放入的顺序。
     */
    public Map<String, Object> getArgs() {
        return args;
    }

    /**
     * 逐个放入参数。
     */
    public static class Builder {

        private final Map<String, Object> args = new LinkedHashMap<String, Object>();

        public Builder put(String key, String value) {
            args.put(key, value);
            return this;
        }

        public Arg build() {
            return new Arg(new LinkedHashMap<String, Object>(args));
        }
    }
}
