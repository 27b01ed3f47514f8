// Stand-in for the app's common library: a request for one page of a list.
package com.ejiupi2.common.rqbean.base;

import android.content.Context;

/**
 * Request body {"pageNo", "pageSize", "data"}; pages count from 1, data is an optional filter.
 */
public class RQDataPage extends RQBase {
    public int pageNo;
    public int pageSize;
    public Object data;

    public RQDataPage(Context context, int pageNo, int pageSize, Object data) {
        super(context);
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.data = data;
    }
}
