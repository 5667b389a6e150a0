/*
 * Caches the four views of one article row, stored as the row's tag, so ArticleListAdapter can
 * rebind a recycled row without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ArticleViewHolder
{
    ImageView thumb;
    TextView title;
    TextView info;
    RelativeLayout item;
    final NewArticleFragment fragment;

    ArticleViewHolder(NewArticleFragment fragment)
    {
        this.fragment = fragment;
    }
}
