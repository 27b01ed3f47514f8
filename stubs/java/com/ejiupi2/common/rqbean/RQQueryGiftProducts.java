// Stand-in for the app's common library: asks for the gift products of a coupon template.
package com.ejiupi2.common.rqbean;

import android.content.Context;

import com.ejiupi2.common.rqbean.base.RQBase;

/**
 * Request body {"templateId"}.
 */
public class RQQueryGiftProducts extends RQBase {
    public String templateId;

    public RQQueryGiftProducts(Context context, String templateId) {
        super(context);
        this.templateId = templateId;
    }
}
