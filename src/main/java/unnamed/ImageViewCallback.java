/*
 * Delivers ImageLoader results to the article list. Each call looks up the ImageView whose tag
 * equals the row position and sets either the default drawable or the loaded bitmap. A row that
 * has scrolled away or been rebound to another position is not found, and that result is skipped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenlano.marvelfans.R;

class ImageViewCallback
        implements ImageCallback
{
    final ArticleListAdapter adapter;

    ImageViewCallback(ArticleListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void showDefault(Integer position)
    {
        ImageView view = (ImageView) adapter.fragment.listView.findViewWithTag(position);
        if (view != null)
            view.setImageResource(R.drawable.default_img);
    }

    public void showImage(Integer position, Bitmap bitmap)
    {
        ImageView view = (ImageView) adapter.fragment.listView.findViewWithTag(position);
        if (view != null)
            view.setImageBitmap(bitmap);
    }
}
