// Stand-in for the host app's common library: the web page screen.
package com.ejiupi2.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ejiupi2.common.model.WebModel;

/**
 * Shows the page passed as the extra "web_data" (a {@link WebModel}): its title as the screen
 * title and above the page, and its URL loaded in a WebView.
 */
public class BaseRedirectWebViewActivity extends Activity {

    /** The extra holding the {@link WebModel}. */
    public static final String EXTRA_WEB_DATA = "web_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebModel model = (WebModel) getIntent().getSerializableExtra(EXTRA_WEB_DATA);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setTextSize(18);
        column.addView(titleView);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        column.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(column);

        String title = model == null || model.getTitle() == null ? "" : model.getTitle();
        setTitle(title);
        titleView.setText(title);
        if (model != null && model.getUrl() != null) {
            webView.loadUrl(model.getUrl());
        }
    }
}
