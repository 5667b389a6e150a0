/*
 * Downloads a URL whole into memory on the calling thread. run wraps this as a Runnable that hands
 * the bytes, tagged with a type number, to ResultDispatcher; ImageUtils.saveImage calls fetch
 * directly for images.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FetchTask implements Runnable
{
    private final int type;
    private final String url;

    public FetchTask(int type, String url)
    {
        this.type = type;
        this.url = url;
    }

    /**
     * GETs the URL. data stays null when the request fails or the server answers with an error;
     * message then tells why.
     */
    static ContentHolder fetch(String url)
    {
        ContentHolder holder = new ContentHolder();
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The code is read first, so it is known even when getInputStream then throws for an
            // error answer. That throw leaves data null and puts the exception text in message.
            holder.status = connection.getResponseCode();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte buffer[] = new byte[4096];
            int count;
            // Reads in 4 KB chunks until read returns -1. An empty body gives a zero-length array,
            // not null, so it still counts as fetched.
            while ((count = in.read(buffer)) != -1)
                out.write(buffer, 0, count);
            in.close();
            holder.data = out.toByteArray();
        }
        catch (IOException e)
        {
            holder.message = e.toString();
        }
        return holder;
    }

    /**
     * Only a fetched page is dispatched; a failed one is logged.
     */
    public void run()
    {
        ContentHolder holder = fetch(url);
        if (holder.data != null)
            ResultDispatcher.getInstance().dispatch(type, holder.data);
        else
            System.err.println(url + ": " + holder.status + " " + holder.message);
    }
}
