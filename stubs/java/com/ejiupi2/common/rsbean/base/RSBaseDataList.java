// Stand-in for the app's common library: an answer carrying a (paged) list.
package com.ejiupi2.common.rsbean.base;

import java.util.List;

/**
 * Answer with a list as its data; paged lists also give the number of pages.
 */
public class RSBaseDataList<T> extends RSBase {
    public List<T> data;
    public int totalPages;
}
