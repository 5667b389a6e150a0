/*
 * Looks up list images cache first. load either decodes a stored file on background queue 3, or
 * shows the default and asks App's URL handler to fetch the image. pause and resume are driven by
 * the list's scrolling: they hold requests back while the list moves, then send only those for
 * rows inside the range last given to loadRange.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Gives list rows their images: a stored one, else the default one while the image is fetched
 * and stored. The callbacks run on the main thread, after the row's view is in the list.
 */
public class ImageLoader
{
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Images asked for while paused, by row position.
    private final Map<Integer, String> waiting = new HashMap<Integer, String>();
    /**
     * URLs already sent for fetching, kept for the life of the loader.
     */
    private final Set<String> requested = new HashSet<String>();
    private boolean paused;
    private int start;
    private int end;

    /**
     * size is the width the stored image is scaled down towards.
     */
    public void load(final Integer position, String url, final int size, int type, final ImageCallback callback)
    {
        // A null URL gets only the default image; nothing is parked or fetched for it.
        final File file = url == null ? null : ImageUtils.getCacheFile(url);
        if (file == null || !file.exists())
        {
            handler.post(() -> callback.showDefault(position));
            if (url == null)
                return;
            // While paused, the request is parked by position. A later request for the same row
            // replaces it, so only the row's latest URL is fetched on resume.
            if (paused)
                waiting.put(position, url);
            else
                fetch(url);
            return;
        }
        TaskExecutor.execute(3, () -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the size, so the sample size can be chosen before any
            // pixels are loaded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            options.inJustDecodeBounds = false;
            // This is the integer ratio of width to target. A 400-pixel-wide file with size 50
            // decodes at inSampleSize 8; an image narrower than size, or a failed bounds read that
            // leaves outWidth at -1, gives 0 and is clamped to 1.
            options.inSampleSize = Math.max(1, options.outWidth / size);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            handler.post(() -> callback.showImage(position, bitmap));
        });
    }

    /**
     * Sets the rows that resume fetches for.
     */
    public void loadRange(int start, int end)
    {
        this.start = start;
        this.end = end;
    }

    public void pause()
    {
        paused = true;
    }

    /**
     * Fetches what was asked for while paused, for the rows of loadRange only.
     */
    public void resume()
    {
        paused = false;
        for (Map.Entry<Integer, String> entry : waiting.entrySet())
        {
            // Both ends are inclusive: with a range of 0 to 5, rows 0 and 5 fetch and row 30 does
            // not.
            if (entry.getKey() >= start && entry.getKey() <= end)
                fetch(entry.getValue());
        }
        // Entries outside the range are dropped, not kept. fetch never recorded them, so a later
        // load for such a row can still send its request.
        waiting.clear();
    }

    private void fetch(String url)
    {
        // Each image is fetched once; the redraws that follow a stored image ask again.
        if (requested.add(url))
            App.getInstance().urlMessageHandler.obtainMessage(1, url).sendToTarget();
    }
}
