/*
 * Mirrors WebView load progress on FindFragment's progress bar. At 100 the bar is hidden.
 * Otherwise the bar is shown and given the reported value times 100, so 42 becomes 4200.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient
{
    final FindFragment fragment;

    ProgressChromeClient(FindFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onProgressChanged(WebView view, int newProgress)
    {
        if(newProgress == 100)
            fragment.progressBar.setVisibility(View.GONE);
        else
        {
            if(fragment.progressBar.getVisibility() == View.GONE)
                fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressBar.setProgress(newProgress * 100);
        }
        super.onProgressChanged(view, newProgress);
    }
}
