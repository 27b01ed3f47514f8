// Stand-in for the host app's common library: the base of the MVP screens.
package com.ejiupi2.common.temporary.mvpbase;

import android.os.Bundle;

import com.ejiupi2.common.base.BaseActivity;
import com.ejiupi2.common.base.draglistener.OnDragFinishListener;
import com.ejiupi2.common.temporary.pay.OnPayDialogListener;
import com.ejiupi2.common.temporary.pay.PayDialog;
import com.ejiupi2.common.temporary.pay.RQPayOrder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link BaseActivity} that inflates {@link #initLayoutId()}, creates the presenter named by
 * the type argument P, hands it the view and the context, then calls {@link #initDatas()} and
 * {@link #initEvents()}.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    /** The screen's title bar. */
    protected BaseViewModel baseViewModel = new BaseViewModel();

    protected abstract int initLayoutId();

    protected abstract void initDatas();

    protected abstract void initEvents();

    public abstract OnDragFinishListener getOnDragFinishListener();

    @Override
    @SuppressWarnings("unchecked")
    protected void onSubCreate(Bundle savedInstanceState) {
        setContentView(initLayoutId());
        mPresenter = createPresenter();
        mPresenter.mView = (V) this;
        mPresenter.mContext = this;
        initDatas();
        initEvents();
    }

    /**
     * Creates the presenter class given as P by the concrete screen.
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != BaseMvpActivity.class) {
            cls = cls.getSuperclass();
        }
        Type type = cls == null ? null : cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " does not name its presenter type");
        }
        Type presenterType = ((ParameterizedType) type).getActualTypeArguments()[1];
        if (presenterType instanceof ParameterizedType) {
            presenterType = ((ParameterizedType) presenterType).getRawType();
        }
        try {
            return (P) ((Class<?>) presenterType).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create presenter " + presenterType, e);
        }
    }

    /**
     * Opens the payment dialog (billing service stand-in): it shows the amount and the orders and
     * answers the listener.
     */
    public void createPayDialog(List<String> orderIds, double amount, ArrayList<RQPayOrder> payOrders,
            OnPayDialogListener l) {
        new PayDialog(this, orderIds, amount, payOrders, l).show();
    }

    /**
     * The title bar of the screen.
     */
    public class BaseViewModel {

        /**
         * Shows the title.
         */
        public void setTitle(String title) {
            BaseMvpActivity.this.setTitle(title);
        }
    }
}
