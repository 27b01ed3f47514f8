// Stand-in for the host app's common library: the base of the MVP presenters.
package com.ejiupi2.common.temporary.mvpbase;

import android.content.Context;

/**
 * Holds the view and the context; {@link BaseMvpActivity} sets both right after creating it.
 */
public class BasePresenter<V> {

    protected V mView;

    protected Context mContext;
}
