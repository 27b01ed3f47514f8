// Stand-in for the app's common library: a request callback that shows a progress indicator.
package com.ejiupi2.common.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.Request;

/**
 * Shows a progress dialog from before() to after() when made with an Activity; with any other
 * context (or null) it shows nothing.
 */
public abstract class BaseModelDialogCallback<T> extends BaseModelCallback<T> {
    private final Context dialogContext;
    private ProgressDialog progressDialog;

    public BaseModelDialogCallback(Context context) {
        this.dialogContext = context;
    }

    @Override
    public void before(Request request) {
        if (dialogContext instanceof Activity && !((Activity) dialogContext).isFinishing()) {
            progressDialog = new ProgressDialog(dialogContext);
            progressDialog.setMessage("加载中...");
            progressDialog.show();
        }
    }

    @Override
    public void after() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
