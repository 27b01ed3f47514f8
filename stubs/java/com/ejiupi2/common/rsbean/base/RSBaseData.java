// Stand-in for the app's common library: an answer carrying one object.
package com.ejiupi2.common.rsbean.base;

/**
 * Answer with one object as its data.
 */
public class RSBaseData<T> extends RSBase {
    public T data;
}
