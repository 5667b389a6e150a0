/*
 * Backs the cartoon list with CartoonListFragment's items. A final item titled next becomes a
 * load-more button wired to CartoonNextClickListener. Every other item becomes a title-only row,
 * reused through CartoonViewHolder, that opens the detail screen through CartoonItemClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlano.marvelfans.R;

class CartoonListAdapter extends BaseAdapter
{
    final CartoonListFragment fragment;

    CartoonListAdapter(CartoonListFragment fragment)
    {
        this.fragment = fragment;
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
        CartoonViewHolder holder;
        // Only the last position can be the footer, and only when it is the next placeholder that
        // CartoonListFragment.addItems appends.
        if (position == fragment.items.size() - 1 && item.title.equals("next"))
        {
            convertView = LayoutInflater.from(App.getInstance().getContext()).inflate(R.layout.main_list_item_bottom, parent, false);
            Button btnNext = (Button) convertView.findViewById(R.id.btnNext);
            btnNext.setText(item.summary);
            btnNext.setTag(item);
            btnNext.setOnClickListener(new CartoonNextClickListener(this));
        }
        else
        {
            // The footer view carries no tag, so it is never reused as a title row and a fresh row
            // is inflated instead.
            if (convertView == null || convertView.getTag() == null)
            {
                convertView = LayoutInflater.from(App.getInstance().getContext()).inflate(R.layout.cartoon_list_item, parent, false);
                holder = new CartoonViewHolder(this);
                holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.rlItem);
                convertView.setTag(holder);
            }
            else
            {
                holder = (CartoonViewHolder) convertView.getTag();
            }
            holder.title.setText(item.title);
            // The item is stored on the container's tag so that the click listener can read it
            // back.
            holder.container.setTag(item);
            holder.container.setOnClickListener(new CartoonItemClickListener(this));
        }
        return convertView;
    }
}
