/*
 * Caches the title and container views of one cartoon row, stored as the row's tag for reuse by
 * CartoonListAdapter.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CartoonViewHolder
{
    TextView title;
    RelativeLayout container;
    final CartoonListAdapter adapter;

    CartoonViewHolder(CartoonListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
