/*
 * Plain data for one list row. The HTML parser fills it, and the list adapters and detail screens
 * read it.
 */
package unnamed;

import java.io.Serializable;

/**
 * One row of the article or cartoon list. Serializable, as it travels in Intents and broadcasts.
 */
public class ArticleItem implements Serializable
{
    /**
     * An empty href makes a detail screen show an error toast and fetch nothing, as DetailTest
     * checks.
     */
    public String href;
    public String title;
    public String summary;
    public String time;
    public String imageUrl;
    // The stored image's file name, from ImageUtils.getCachePath.
    public String imageName;
    public String content;

    public ArticleItem()
    {
    }

    public ArticleItem(String href, String title, String summary, String time, String imageUrl)
    {
        this.href = href;
        this.title = title;
        this.summary = summary;
        this.time = time;
        this.imageUrl = imageUrl;
    }
}
