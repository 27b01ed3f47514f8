// Stand-in for the app's network library: a request sent by ApiUtils.post.
package com.landingtech.tools.okhttp.request;

import okhttp3.Call;

/**
 * A sent request; cancel() cancels it, and a cancelled request answers nothing more.
 */
public class RequestCall {
    private final Call call;

    public RequestCall(Call call) {
        this.call = call;
    }

    /**
     * Cancels the request.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
