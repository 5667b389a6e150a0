/*
 * Receives the parsed article body that ResultDispatcher broadcasts. It stores the body on the
 * owning ArticleDetailActivity's article and has the activity render it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlano.marvelfans.ui.activity.ArticleDetailActivity;

public class ArticleDetailReceiver extends BroadcastReceiver
{
    final ArticleDetailActivity activity;

    public ArticleDetailReceiver(ArticleDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent)
    {
        String intentAction = intent.getAction();
        if (intentAction.equals("MSG_ARTICLE_DETAIL"))
        {
            String content = intent.getStringExtra("MSG_OBJ");
            // Removes every occurrence of the literal text style="max-width:500px; from the HTML
            // before storing it. Whatever follows that text inside the attribute is kept.
            ArticleDetailActivity.getArticle(activity).content = content.replace("style=\"max-width:500px;", "");
            ArticleDetailActivity.loadArticleContent(activity);
        }
    }
}
