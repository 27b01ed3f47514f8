// Stand-in for the host app's common library: the base of the app's screens.
package com.ejiupi2.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yjp.analytics.EvenBaseArg;
import com.yjp.analytics.YJPAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain Activity: onCreate hands over to {@link #onSubCreate(Bundle)}; it shows the title, an
 * empty/failed view and a progress indicator over the content, and reports the page to analytics
 * on resume and pause.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    /** Tag of the empty/failed view laid over the content. */
    public static final String TAG_NO_DATA_VIEW = "no_data_view";
    /** Tag of the text of the empty/failed view. */
    public static final String TAG_NO_DATA_TEXT = "no_data_text";
    /** Tag of the button of the empty/failed view. */
    public static final String TAG_NO_DATA_BUTTON = "no_data_button";
    /** Tag of a FrameLayout of a screen's layout that the empty/failed view covers instead of the content. */
    public static final String TAG_NO_DATA_AREA = "no_data_area";
    /** Tag of the progress indicator laid over the content. */
    public static final String TAG_PROGRESS = "progress_view";

    /** Analytics event id sent on resume. */
    public static final String EVENT_PAGE_START = "Page_Start";
    /** Analytics event id sent on pause. */
    public static final String EVENT_PAGE_END = "Page_End";

    protected Context mContext = this;

    private FrameLayout noDataView;
    private ImageView noDataIcon;
    private TextView noDataText;
    private TextView noDataDesc;
    private Button noDataButton;
    private FrameLayout progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSubCreate(savedInstanceState);
    }

    /**
     * Builds the screen; called from onCreate.
     */
    protected abstract void onSubCreate(Bundle savedInstanceState);

    /**
     * Shows the title in the action bar.
     */
    protected void init(String title) {
        setTitle(title);
    }

    /**
     * Loads the screen's data again; the empty view's button calls it when no listener is given.
     */
    public void reload() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the empty/failed view with a default button that calls {@link #reload()}.
     *
     * @param code 2 no data, anything else a failed load
     * @param message the text, or null for the default text of the code
     * @param res the icon, shown only when above 0
     */
    public void setNoDataViewShow(int code, String message, int res) {
        setNoDataViewShow(code, message, null, res, null, null);
    }

    /**
     * Shows the empty/failed view.
     *
     * @param buttonText the button label, or null for the default label
     * @param listener the button's action, or null for {@link #reload()}
     */
    public void setNoDataViewShow(int code, String title, int iconRes, String buttonText,
            View.OnClickListener listener) {
        setNoDataViewShow(code, title, null, iconRes, buttonText, listener);
    }

    /**
     * Shows the empty/failed view with a second line of text.
     */
    public void setNoDataViewShow(int code, String title, String desc, int iconRes, String buttonText,
            final View.OnClickListener listener) {
        ensureNoDataView();
        if (iconRes > 0) {
            noDataIcon.setImageResource(iconRes);
            noDataIcon.setVisibility(View.VISIBLE);
        } else {
            noDataIcon.setImageDrawable(null);
            noDataIcon.setVisibility(View.GONE);
        }
        noDataText.setText(title != null ? title : defaultText(code));
        noDataDesc.setText(desc);
        noDataDesc.setVisibility(desc == null || desc.length() == 0 ? View.GONE : View.VISIBLE);
        noDataButton.setText(buttonText != null ? buttonText : defaultButtonText(code, listener));
        noDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    reload();
                }
            }
        });
        noDataView.setVisibility(View.VISIBLE);
        noDataView.bringToFront();
    }

    /**
     * Shows or hides the empty/failed view last set.
     */
    public void setNoDataViewVisible(boolean visible) {
        if (noDataView != null) {
            noDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the progress indicator over the content.
     */
    public void setProgersssDialogVisible(boolean visible) {
        if (progressView == null) {
            if (!visible) {
                return;
            }
            progressView = new FrameLayout(this);
            progressView.setTag(TAG_PROGRESS);
            progressView.setClickable(true);
            ProgressBar bar = new ProgressBar(this);
            progressView.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        attach(progressView);
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            progressView.bringToFront();
        }
    }

    /**
     * 页面名称；null 表示不上报。
     */
    protected String setPageName() {
        return null;
    }

    /**
     * 页面 id；null 表示不上报。
     */
    protected String getPageId() {
        return null;
    }

    /**
     * 页面开始埋点的业务参数（Map），或 null。
     */
    protected <T> Object getPageStartBusiness() {
        return null;
    }

    /**
     * 页面结束埋点的业务参数（Map），或 null。
     */
    protected <T> Object getPageEndBusiness() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPage(EVENT_PAGE_START, getPageStartBusiness());
    }

    @Override
    protected void onPause() {
        reportPage(EVENT_PAGE_END, getPageEndBusiness());
        super.onPause();
    }

    /**
     * Sends one page event when the screen names its page.
     */
    @SuppressWarnings("unchecked")
    private void reportPage(String eventId, Object business) {
        String pageId = getPageId();
        String pageName = setPageName();
        if (pageId == null && pageName == null) {
            return;
        }
        Map<String, Object> args = new HashMap<String, Object>();
        if (business instanceof Map) {
            args.putAll((Map<String, Object>) business);
        }
        EvenBaseArg arg = new EvenBaseArg(eventId, pageName, args);
        arg.setPageID(pageId);
        YJPAgent.onEvent(arg);
    }

    private String defaultText(int code) {
        return code == 2 ? "暂时没有数据" : "加载失败，请稍后重试";
    }

    private String defaultButtonText(int code, View.OnClickListener listener) {
        return code == 2 && listener != null ? "去首页逛逛" : "重新加载";
    }

    private FrameLayout contentFrame() {
        return (FrameLayout) findViewById(android.R.id.content);
    }

    /**
     * Lays the view over the content, the empty/failed view over the layout's {@link #TAG_NO_DATA_AREA}
     * when it has one; again after a later setContentView has cleared the content.
     */
    private void attach(View overlay) {
        if (overlay.getParent() == null) {
            View area = overlay == noDataView ? contentFrame().findViewWithTag(TAG_NO_DATA_AREA) : null;
            FrameLayout parent = area instanceof FrameLayout ? (FrameLayout) area : contentFrame();
            parent.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void ensureNoDataView() {
        if (noDataView != null) {
            attach(noDataView);
            return;
        }
        noDataView = new FrameLayout(this);
        noDataView.setTag(TAG_NO_DATA_VIEW);
        noDataView.setBackgroundColor(Color.WHITE);
        noDataView.setClickable(true);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        noDataIcon = new ImageView(this);
        column.addView(noDataIcon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        noDataText = new TextView(this);
        noDataText.setTag(TAG_NO_DATA_TEXT);
        noDataText.setGravity(Gravity.CENTER);
        noDataText.setTextColor(Color.DKGRAY);
        noDataText.setTextSize(16);
        column.addView(noDataText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        noDataDesc = new TextView(this);
        noDataDesc.setTextColor(Color.GRAY);
        noDataDesc.setTextSize(13);
        column.addView(noDataDesc, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        noDataButton = new Button(this);
        noDataButton.setTag(TAG_NO_DATA_BUTTON);
        column.addView(noDataButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        noDataView.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        attach(noDataView);
    }
}
