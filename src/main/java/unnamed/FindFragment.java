/*
 * Shows a fixed forum page in a WebView with JavaScript enabled. FindWebViewClient handles
 * navigation and ProgressChromeClient drives the progress bar. The fragment forwards its pause,
 * resume and destroy events to the WebView.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenlano.marvelfans.R;

public class FindFragment extends Fragment
{

    WebView webView;
    ProgressBar progressBar;

    public FindFragment()
    {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.find, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        webView = (WebView) view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new FindWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
		// Loading starts only after both clients are set, so the progress bar receives callbacks
		// from the start of the load.
		webView.loadUrl("http://forum.example/forums/show/231083/578015.html");
        return view;
    }

    public void onPause()
    {
        super.onPause();
        // Pausing the WebView along with the fragment stops its processing while the page is not
        // shown.
        webView.onPause();
    }

    public void onResume()
    {
        super.onResume();
        webView.onResume();
    }

    public void onDestroy()
    {
        super.onDestroy();
        // Destroying the WebView releases it; after this it must not be used.
        webView.destroy();
    }

}
