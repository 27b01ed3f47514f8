// Stand-in for the app's common library: a request callback that names its answer class.
package com.ejiupi2.common.callback;

import com.ejiupi2.common.rsbean.base.RSBase;

import java.lang.reflect.Type;

/**
 * A callback whose answer class comes from getModleClass(); success and failures arrive split
 * into onSuccess, onNetworknotvalide (no connection), onSericeErr (the server refused or sent
 * no data) and onSericeExp (network error or unreadable answer).
 */
public abstract class ModelCallback extends BaseModelCallback<RSBase> {

    protected abstract Class<?> getModleClass();

    public abstract void onNetworknotvalide();

    public abstract void onSericeErr(RSBase errorInfo);

    public abstract void onSericeExp(Exception e);

    public abstract void onSuccess(RSBase result);

    @Override
    public Type getResultType() {
        return getModleClass();
    }

    @Override
    public void success(RSBase result) {
        onSuccess(result);
    }

    @Override
    public void failed(int code, Exception e, RSBase rsBase) {
        if (code == 1) {
            onNetworknotvalide();
        } else if (rsBase != null) {
            onSericeErr(rsBase);
        } else {
            onSericeExp(e);
        }
    }
}
