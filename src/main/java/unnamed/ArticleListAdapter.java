/*
 * Backs the new-article list with the fragment's items list and renders three kinds of row.
 * Position 0 is a large banner, a final item titled next is a load-more button, and every other
 * item is a thumbnail row reused through ArticleViewHolder. Images are requested from the
 * fragment's ImageLoader keyed by row position, and ImageViewCallback finds the target ImageView
 * through that same position tag. ScrollStateListener pauses loading while the list scrolls and
 * calls loadVisibleImages once it settles.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlano.marvelfans.R;

class ArticleListAdapter extends BaseAdapter
{
    final NewArticleFragment fragment;
    ImageCallback imageCallback;
    AbsListView.OnScrollListener scrollListener;

    ArticleListAdapter(NewArticleFragment fragment)
    {
        imageCallback = new ImageViewCallback(this);
        scrollListener = new ScrollStateListener(this);
        this.fragment = fragment;
    }

    public void loadVisibleImages()
    {
        // The last visible index is clamped to the last item before the range goes to the loader.
        // For example, with 10 items and a reported last position of 12, end becomes 9.
        int start = fragment.listView.getFirstVisiblePosition();
        int end = fragment.listView.getLastVisiblePosition();
        if (end >= getCount())
            end = getCount() - 1;
        fragment.imageLoader.loadRange(start, end);
        fragment.imageLoader.resume();
    }

    public int getCount()
    {
        return fragment.items.size();
    }

    public Object getItem(int position)
    {
        return fragment.items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ArticleItem item = (ArticleItem) fragment.items.get(position);
        ArticleViewHolder holder;
        // Banner and footer views are inflated fresh on every bind and never get a holder tag, so
        // the row branch below never reuses them.
        if (position == 0)
        {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.main_list_item_banner, parent, false);
            ImageView imgView = (ImageView) convertView.findViewById(R.id.ivImgBanner);
            imgView.setTag(Integer.valueOf(position));
            // The key is the same position Integer that was just set as the ImageView's tag, so
            // the callback can find the view again.
            fragment.imageLoader.load(Integer.valueOf(position), item.imageUrl, 200, 1, imageCallback);
            TextView title = (TextView) convertView.findViewById(R.id.tvTitleBanner);
            title.setText(item.title);
            Button button = (Button) convertView.findViewById(R.id.btnActionBanner);
            button.setTag(item);
            button.setOnClickListener(new ArticleBannerClickListener(this));
        }
        else if (position == fragment.items.size() - 1 && item.title.equals("next"))
        {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.main_list_item_bottom, parent, false);
            Button btnNext = (Button) convertView.findViewById(R.id.btnNext);
            btnNext.setText(item.summary);
            btnNext.setTag(item);
            btnNext.setOnClickListener(new ArticleNextClickListener(this));
        }
        else
        {
            // A recycled view is reused only if it carries a holder; a banner or footer view has
            // no tag and is replaced by a newly inflated row.
            if (convertView == null || convertView.getTag() == null)
            {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.main_list_item, parent, false);
                holder = new ArticleViewHolder(this.fragment);
                holder.thumb = (ImageView) convertView.findViewById(R.id.ivImg);
                holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.info = (TextView) convertView.findViewById(R.id.tvInfo);
                holder.item = (RelativeLayout) convertView.findViewById(R.id.rlItem);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ArticleViewHolder) convertView.getTag();
            }
            // The tag is set to the new position on every bind, so a late callback for the row's
            // old position no longer finds this ImageView.
            holder.thumb.setTag(Integer.valueOf(position));
            fragment.imageLoader.load(Integer.valueOf(position), item.imageUrl, 50, 1, imageCallback);
            holder.title.setText(item.title);
            holder.info.setText(item.summary);
            holder.item.setTag(item);
            // A new listener is attached on each bind, and the item reaches it through the
            // layout's tag.
            holder.item.setOnClickListener(new ArticleItemClickListener(this));
        }
        return convertView;
    }

}
