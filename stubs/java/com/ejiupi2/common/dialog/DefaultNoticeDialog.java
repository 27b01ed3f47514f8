// Stand-in for the host app's common library: the plain notice dialog.
package com.ejiupi2.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a content text and a cancel and a sure button. Each button runs its listener, if any,
 * and closes the dialog.
 */
public class DefaultNoticeDialog {

    public TextView contentTV;

    private final Dialog dialog;
    private final TextView titleTV;
    private final Button cancelBtn;
    private final Button sureBtn;

    public DefaultNoticeDialog(Context context) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);

        titleTV = new TextView(context);
        titleTV.setTextSize(17);
        titleTV.setGravity(Gravity.CENTER);
        column.addView(titleTV);

        contentTV = new TextView(context);
        contentTV.setPadding(0, pad / 2, 0, pad / 2);
        column.addView(contentTV);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelBtn = new Button(context);
        cancelBtn.setText("取消");
        buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        sureBtn = new Button(context);
        sureBtn.setText("确定");
        buttons.addView(sureBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        column.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(column);

        setCancelClick(null, null);
        setSureClick(null, null);
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public void setContent(String content) {
        contentTV.setText(content);
        contentTV.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        contentTV.setVisibility(View.GONE);
    }

    public void hideCancelBtn() {
        cancelBtn.setVisibility(View.GONE);
    }

    /**
     * The cancel button's label (null keeps it) and action (null only closes).
     */
    public void setCancelClick(String text, View.OnClickListener listener) {
        bind(cancelBtn, text, listener);
    }

    /**
     * The sure button's label (null keeps it) and action (null only closes).
     */
    public void setSureClick(String text, View.OnClickListener listener) {
        bind(sureBtn, text, listener);
    }

    public void show() {
        dialog.show();
    }

    private void bind(Button button, String text, final View.OnClickListener listener) {
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
