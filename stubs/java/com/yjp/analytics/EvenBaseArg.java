// Stand-in for the analytics SDK (com.yjp.analytics): one event.
package com.yjp.analytics;

import java.util.Map;

/**
 * An analytics event: id, name, arguments and the page it happened on.
 */
public class EvenBaseArg {

    private final String eventId;
    private final String eventName;
    private final Map<String, Object> args;
    private String pageID;

    public EvenBaseArg(String eventId, String eventName, Map<String, Object> args) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.args = args;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public Map<String, Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return "EvenBaseArg{eventId=" + eventId + ", eventName=" + eventName + ", pageID=" + pageID
                + ", args=" + args + "}";
    }
}
