/*
 * Ties the article list's scrolling to image loading through the ImageLoader owned by the
 * adapter's fragment.
 */
package unnamed;

import android.widget.AbsListView;

class ScrollStateListener
        implements AbsListView.OnScrollListener
{
    final ArticleListAdapter adapter;

    ScrollStateListener(ArticleListAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * Left empty because only changes of scroll state matter here.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    /**
     * Loading pauses while moving and resumes for the visible rows on idle.
     */
    public void onScrollStateChanged(AbsListView view, int state)
    {
        switch(state)
        {
        case SCROLL_STATE_IDLE:
            // loadVisibleImages queues the currently visible range and resumes the loader that the
            // scrolling states paused.
            adapter.loadVisibleImages();
            break;
        case SCROLL_STATE_FLING:
            adapter.fragment.imageLoader.pause();
            break;
        case SCROLL_STATE_TOUCH_SCROLL:
            adapter.fragment.imageLoader.pause();
            break;
        }
    }
}
