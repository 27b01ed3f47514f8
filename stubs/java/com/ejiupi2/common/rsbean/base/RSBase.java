// Stand-in for the app's common library: the base of every server answer.
package com.ejiupi2.common.rsbean.base;

/**
 * Base of every answer: whether the server did the work, its message, and its time.
 */
public class RSBase {
    /**
     * False when the server reports a failure; desc then says why.
     */
    public boolean success;
    public String desc;
    /**
     * The server's current time, yyyy-MM-dd HH:mm:ss.
     */
    public String serviceTime;
}
