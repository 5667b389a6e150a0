/*
 * Routes links inside a comic's detail page the same way as the article client: each one opens
 * ShowHtmlActivity titled with the comic's title, and returning true keeps the WebView from
 * loading it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlano.marvelfans.ui.activity.CartoonDetailActivity;

public class CartoonDetailWebViewClient extends WebViewClient
{
    final CartoonDetailActivity activity;

    public CartoonDetailWebViewClient(CartoonDetailActivity activity)
    {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return ArticleDetailWebViewClient.showPage(activity, CartoonDetailActivity.getCartoon(activity).title, url);
    }
}
