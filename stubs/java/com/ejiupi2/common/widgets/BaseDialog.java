// Stand-in for the host app's common library: the base of the app's bottom/centre dialogs.
package com.ejiupi2.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog made from the layout {@link #setContentView()}. The constructor inflates it and calls
 * {@link #initViews(Window)}, so the views are ready right after {@code new}. Size, gravity,
 * animation, alpha and outside-tap dismissal come from the protected hooks.
 */
public abstract class BaseDialog {

    protected Context context;

    /** Display height in px. */
    protected int SCREEN_HEIGHT;

    /** Display width in px. */
    protected int SCREEN_WIDTH;

    private final Dialog dialog;

    private OnDismissListener onDismissListener;

    public BaseDialog(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(setContentView());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        Window window = dialog.getWindow();
        initViews(window);

        window.setLayout(setDialogWidth(), setDialogHeight());
        window.setGravity(setDialogGravity());
        if (getWindowAnimations() != 0) {
            window.setWindowAnimations(getWindowAnimations());
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = setAlpha();
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(setCanceled());
    }

    /** The layout of the dialog. */
    protected abstract int setContentView();

    /** Finds the views in the dialog's window; runs inside the constructor. */
    protected abstract void initViews(Window window);

    /** Width in px or a LayoutParams constant; wraps the content by default. */
    protected int setDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** Height in px or a LayoutParams constant; wraps the content by default. */
    protected int setDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** Gravity of the window; centred by default. */
    protected int setDialogGravity() {
        return Gravity.CENTER;
    }

    /** Window animation style, 0 for none (the default). */
    protected int getWindowAnimations() {
        return 0;
    }

    /** Window alpha; opaque by default. */
    protected float setAlpha() {
        return 1.0f;
    }

    /** Whether a tap outside closes the dialog; true by default. */
    protected boolean setCanceled() {
        return true;
    }

    public void show() {
        dialog.show();
    }

    public void dissMiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Told whenever the dialog closes, by any route.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Told when the dialog closes.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
