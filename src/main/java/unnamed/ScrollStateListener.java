package unnamed;

import android.widget.AbsListView;

class ScrollStateListener
        implements android.widget.AbsListView.OnScrollListener
{
    final ArticleListAdapter adapter;

    ScrollStateListener(ArticleListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    /**
     * 0 is idle, 1 touch scroll, 2 fling. Loading pauses while moving and resumes for the visible
     * rows on idle.
     */
    public void onScrollStateChanged(AbsListView view, int state)
    {
        switch(state)
        {
        case 0:
            adapter.loadVisibleImages();
            break;
        case 2:
            adapter.fragment.imageLoader.pause();
            break;
        case 1:
            adapter.fragment.imageLoader.pause();
            break;
        }
    }
}
