/*
 * Handles the load-more footer of the article list by advancing the fragment's page counter and
 * asking ListRequester for that page.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

class ArticleNextClickListener implements View.OnClickListener
{
    final ArticleListAdapter adapter;

    ArticleNextClickListener(ArticleListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View v)
    {
        ArticleItem item = (ArticleItem) v.getTag();
        // Acts only while the item still has the label that addItems gives the footer. Switching
        // the item and the button to the loading label makes repeat clicks no-ops until a new
        // footer replaces this one.
        if (item.summary.equals("点击继续加载"))
        {
            item.summary = "正在加载...";
            ((Button) v).setText("正在加载...");
            adapter.fragment.page++;
            App.getInstance().getListRequester().requestArticleList(adapter.fragment.page);
        }
    }
}
