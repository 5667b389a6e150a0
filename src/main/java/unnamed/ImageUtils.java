/*
 * Static helpers shared by the screens: the screen width for the home tabs, short toasts, and the
 * image store on external storage. getCachePath names an image file from its URL and getCacheFile
 * places that name in the store folder. saveImage downloads into that spot on background queue 2
 * and then broadcasts MSG_IMG_SUCC, after which ImageLoader finds the file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils
{
    private static int screenWidth;

    /**
     * Only the width is read, by the home tabs.
     */
    public static void setScreenSize(int width, int height)
    {
        screenWidth = width;
    }

    public static int getScreenWidth()
    {
        return screenWidth;
    }

    public static void showToast(Context context, int resId)
    {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text)
    {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The file name an image URL is stored under, in the folder of getCacheFile.
     */
    public static String getCachePath(String url)
    {
        // The name is the hex of the URL's hashCode: a URL hashing to 26 becomes 1a.jpg, and a
        // negative hash such as -1 becomes ffffffff.jpg. One URL always maps to the same name,
        // which is what lets a later load find the file.
        return Integer.toHexString(url.hashCode()) + ".jpg";
    }

    /**
     * The folder is the one the detail screens' share attaches the image from.
     */
    static File getCacheFile(String url)
    {
        // File collapses the doubled slash before article, so the path ends in
        // /MovieIsMyAll/article/<name>, as DetailTest's share check expects.
        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/MovieIsMyAll/" + "/article/";
        return new File(dirPath, getCachePath(url));
    }

    /**
     * Fetches the image off the main thread, stores it and then tells the app with MSG_IMG_SUCC.
     */
    public static void saveImage(final Context context, final String url)
    {
        TaskExecutor.execute(2, () -> {
            ContentHolder holder = FetchTask.fetch(url);
            // A failed download stores nothing and sends no broadcast.
            if (holder.data == null)
                return;
            File file = getCacheFile(url);
            // Creates the folder on the first save; the write would fail without it.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file))
            {
                out.write(holder.data);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // A failed write also skips the broadcast.
                return;
            }
            Intent intent = new Intent("MSG_IMG_SUCC");
            // The broadcast is limited to this app's package, so only its own receivers get the
            // notice.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        });
    }
}
