/*
 * Sends every link tapped inside an article's detail page to ShowHtmlActivity instead of loading
 * it in place. The cartoon client reuses showPage and passes the comic's title.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlano.marvelfans.ui.activity.ArticleDetailActivity;
import com.zenlano.marvelfans.ui.activity.ShowHtmlActivity;

public class ArticleDetailWebViewClient extends WebViewClient
{
    final ArticleDetailActivity activity;

    public ArticleDetailWebViewClient(ArticleDetailActivity activity)
    {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The title is read from the activity's current article each time a link is tapped.
        return showPage(activity, ArticleDetailActivity.getArticle(activity).title, url);
    }

    /**
     * Opens a link of a detail page in ShowHtmlActivity, titled with the item's title.
     */
    static boolean showPage(Activity activity, String title, String url)
    {
        Intent intent = new Intent(activity, ShowHtmlActivity.class);
        intent.putExtra("MSG_OBJ", url);
        intent.putExtra("MSG_TITLE_NAME", title);
        activity.startActivity(intent);
        // Returning true tells the WebView the link is handled, so the detail page stays loaded
        // behind the new screen.
        return true;
    }
}
