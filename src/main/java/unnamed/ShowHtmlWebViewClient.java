/*
 * Keeps every link tap inside ShowHtmlActivity's WebView by loading the URL there. Returning true
 * means the system does not hand the URL to another app.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlano.marvelfans.ui.activity.ShowHtmlActivity;

public class ShowHtmlWebViewClient extends WebViewClient
{
    final ShowHtmlActivity activity;

    public ShowHtmlWebViewClient(ShowHtmlActivity activity)
    {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        ShowHtmlActivity.getWebView(activity).loadUrl(url);
        return true;
    }
}
