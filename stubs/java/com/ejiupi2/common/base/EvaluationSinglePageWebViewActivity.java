// Stand-in for the host app's common library: the order evaluation web page screen.
package com.ejiupi2.common.base;

/**
 * Shows the evaluation page passed as the extra "web_data", like
 * {@link BaseRedirectWebViewActivity}.
 */
public class EvaluationSinglePageWebViewActivity extends BaseRedirectWebViewActivity {
}
