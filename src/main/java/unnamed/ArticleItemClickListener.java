/*
 * Opens the article detail screen for a normal list row, reading the ArticleItem from the tag of
 * the clicked layout and passing it as the MSG_OBJ extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenlano.marvelfans.ui.activity.ArticleDetailActivity;

class ArticleItemClickListener implements View.OnClickListener
{
    final ArticleListAdapter adapter;

    ArticleItemClickListener(ArticleListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View v)
    {
        ArticleItem item = (ArticleItem) v.getTag();
        try
        {
            // The intent is built with the application context rather than the fragment's
            // activity, but the activity is still started through the fragment.
            Intent intent = new Intent(App.getInstance().getContext(), ArticleDetailActivity.class);
            intent.putExtra("MSG_OBJ", item);
            adapter.fragment.startActivity(intent);
        }
        catch (Exception e)
        {
            return;
        }
    }
}
