/*
 * Hosts the new-article list. It owns the items list, the page counter and the ImageLoader that
 * ArticleListAdapter, its listeners and ImageViewCallback reach into. HomeMessageReceiver passes
 * each parsed page to addItems, and calls refresh when an image is ready so the rows are redrawn.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenlano.marvelfans.R;

import java.util.ArrayList;
import java.util.List;

public class NewArticleFragment extends Fragment
{
    /**
     * The page last requested, starting at 1. ArticleNextClickListener increments it before each
     * request.
     */
    int page;
    List items;
    ListView listView;
    ImageLoader imageLoader;
    private ArticleListAdapter adapter;

    public NewArticleFragment()
    {
        items = new ArrayList();
        page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.new_arcitle, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new ArticleListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter.scrollListener);
        // A new ImageLoader is created whenever the view is recreated; items and page are kept.
        imageLoader = new ImageLoader();
        return view;
    }

    @SuppressWarnings("unchecked")
    public void addItems(List appendItems)
    {
        // Removes the previous next placeholder so that only the end of the list carries one.
        if (items.size() > 0)
        {
            ArticleItem lastItem = (ArticleItem) items.get(items.size() - 1);
            if (lastItem.title.equals("next"))
                items.remove(items.size() - 1);
        }
        // An empty page re-adds no placeholder, which removes the load-more footer.
        if (appendItems.size() > 0)
        {
            items.addAll(appendItems);
            ArticleItem item = new ArticleItem("", "next", "点击继续加载", "", "");
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebinds every row without changing items, so getView requests the images of the bound rows
     * again.
     */
    public void refresh()
    {
        adapter.notifyDataSetChanged();
    }

}
