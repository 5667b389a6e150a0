/*
 * position is the row index that was passed to ImageLoader.load.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Where ImageLoader hands a row's image, on the main thread.
 */
interface ImageCallback
{
    void showDefault(Integer position);

    void showImage(Integer position, Bitmap bitmap);
}
