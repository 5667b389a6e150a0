/*
 * Routes ResultDispatcher's broadcasts to the home screen's pages. Article lists go to the
 * fragment at index 0, cartoon lists to the fragment at index 1, and MSG_IMG_SUCC refreshes the
 * article page. This relies on HomeActivity's fragments list holding those types in that order.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlano.marvelfans.ui.activity.HomeActivity;

import java.util.List;

public class HomeMessageReceiver extends BroadcastReceiver
{

    final HomeActivity activity;

    public HomeMessageReceiver(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            String intentAction = intent.getAction();
            if (intentAction.equals("MSG_ARTICLE_LIST"))
            {
                List<ArticleItem> items = (List<ArticleItem>) intent.getSerializableExtra("MSG_OBJ");
                // If index 0 held another type, the cast would throw and the catch below would log
                // the error.
                NewArticleFragment fragment = (NewArticleFragment) HomeActivity.getFragments(activity).get(0);
                if(fragment != null)
                    fragment.addItems(items);
                // The progress dialog is dismissed only for article lists, and it is dismissed
                // even when no fragment was found.
                activity.dismissProgressDialog();
            }
            else if (intentAction.equals("MSG_CARTOON_LIST"))
            {
                List<ArticleItem> items = (List<ArticleItem>) intent.getSerializableExtra("MSG_OBJ");
                CartoonListFragment fragment = (CartoonListFragment) HomeActivity.getFragments(activity).get(1);
                if(fragment != null)
                    fragment.addItems(items);
            }
            else if (intentAction.equals("MSG_IMG_SUCC"))
            {
                // An image notice only triggers a rebind, which makes the rows request their
                // images again.
                NewArticleFragment fragment = (NewArticleFragment) HomeActivity.getFragments(activity).get(0);
                if(fragment != null)
                    fragment.refresh();
            }
        }
        catch (Exception e)
        {
            // Any failure is logged and the broadcast ignored; this includes an intent with no
            // action, where equals is called on null.
            e.printStackTrace();
        }
    }

}
