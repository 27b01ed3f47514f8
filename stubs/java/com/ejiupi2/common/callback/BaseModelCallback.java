// Stand-in for the app's common library: the callback of a request sent with ApiUtils.post.
package com.ejiupi2.common.callback;

import com.ejiupi2.common.rsbean.base.RSBase;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * Answers a request on the main thread: before, then success or failed, then after. T is the
 * type the answer is read into (RSBase or a subclass).
 */
public abstract class BaseModelCallback<T> {

    public void before(Request request) {
    }

    public abstract void success(RSBase result);

    /**
     * code: 1 no connection, 2 no data, 3 network error or failure reported by the server
     * (rsBase.desc says why), 4 exception.
     */
    public abstract void failed(int code, Exception e, RSBase rsBase);

    public void after() {
    }

    /**
     * The type the answer is read into: T as the subclass names it, or RSBase when it names none.
     */
    public Type getResultType() {
        Class<?> cls = getClass();
        while (cls != null && cls != BaseModelCallback.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
            cls = cls.getSuperclass();
        }
        return RSBase.class;
    }
}
