/*
 * Wraps PopupWindow so that a drop-down, on API 24 and above, is resized to fill the space from
 * the anchor's bottom edge to the bottom of the screen.
 */
package com.mirito.shopmall.order.ordermanager.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {

    Context context;
    private WindowManager windowManager;

    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        // context and windowManager are set only when a content view is given; otherwise both stay
        // null.
        if (contentView != null) {
            context = contentView.getContext();
            windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
        }

        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // For example, a screen 1920 pixels high with an anchor whose visible bottom is at 600
            // gives a popup height of 1320.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        // Failures while showing are printed and swallowed, so the caller continues with the popup
        // not shown.
        try {
            super.showAsDropDown(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
