/*
 * WebViewClient for the find tab. It holds the fragment so it can reach that fragment's WebView.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FindWebViewClient extends WebViewClient
{
    final FindFragment fragment;

    FindWebViewClient(FindFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Keeps every link in the tab's WebView.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Loading the URL here and returning true stops the default handling, so a tap never
        // leaves the tab; HomeTest checks the last loaded URL.
        fragment.webView.loadUrl(url);
        return true;
    }
}
