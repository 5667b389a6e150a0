/*
 * Hosts the cartoon list. It owns the items list and the page counter that CartoonListAdapter and
 * CartoonNextClickListener read and change, and HomeMessageReceiver passes each newly parsed page
 * to addItems.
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

public class CartoonListFragment extends Fragment implements View.OnClickListener
{
    List items;
    private ListView listView;
    private CartoonListAdapter adapter;
    /**
     * The page last requested, starting at 1. The load-more click increments it before each
     * request.
     */
    int page;

    public CartoonListFragment()
    {
        items = new ArrayList();
        page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.cartoon, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new CartoonListAdapter(this);
        listView.setAdapter(adapter);
        return view;
    }

    @SuppressWarnings("unchecked")
    public void addItems(List appendItems)
    {
        // Drops the old next placeholder so that it never ends up in the middle of the list once
        // new items are appended.
        if (items.size() > 0)
        {
            ArticleItem lastItem = (ArticleItem) items.get(items.size() - 1);
            if (lastItem.title.equals("next"))
                items.remove(items.size() - 1);
        }
        // An empty page adds no new placeholder, so the load-more footer disappears.
        if (appendItems.size() > 0)
        {
            items.addAll(appendItems);
            ArticleItem item = new ArticleItem("", "next", "点击继续加载", "", "");
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * No view ids are handled, so every click falls through to the default and returns.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
        default:
            return;
        }
    }
}
