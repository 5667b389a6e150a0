/*
 * Receives the parsed content that ResultDispatcher broadcasts under the detail action. It stores
 * the content unchanged on the CartoonDetailActivity's cartoon and then renders it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlano.marvelfans.ui.activity.CartoonDetailActivity;

public class CartoonDetailReceiver extends BroadcastReceiver
{
    final CartoonDetailActivity activity;

    public CartoonDetailReceiver(CartoonDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent)
    {
        String intentAction = intent.getAction();
        // Listens for the same action as ArticleDetailReceiver, but unlike that receiver it leaves
        // the style text in the HTML.
        if (intentAction.equals("MSG_ARTICLE_DETAIL"))
        {
            String content = intent.getStringExtra("MSG_OBJ");
            CartoonDetailActivity.getCartoon(activity).content = content;
            CartoonDetailActivity.loadCartoonContent(activity);
        }
    }
}
