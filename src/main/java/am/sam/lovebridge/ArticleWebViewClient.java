/*
 * Keeps each link the page follows inside the same WebView, and hides the activity's loading view
 * once a page finishes.
 */
package am.sam.lovebridge;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ArticleWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    public ArticleWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps the navigation in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.findViewById(R.id.webView_loading).setVisibility(View.GONE);
    }
}
