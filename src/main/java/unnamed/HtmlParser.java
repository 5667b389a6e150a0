/*
 * Turns fetched HTML into app data using jsoup. parseArticleList builds one ArticleItem from each
 * element of class ct and pairs it by index with an element of class date. parseArticleContent
 * returns the HTML of the first txtcont element. ResultDispatcher uses it for both list types and
 * for detail pages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlParser
{
    private static final HtmlParser INSTANCE = new HtmlParser();

    public static HtmlParser getInstance()
    {
        return INSTANCE;
    }

    private static String extractLink(String html)
    {
        String link = "";
        Pattern p = Pattern.compile("<a\\s+href[^>]*>");
        Matcher m = p.matcher(html);
        if(m.find())
            link = html.substring(m.start(), m.end());
        return link.substring(link.indexOf("http"), link.indexOf(">") - 1);
    }

    public List parseArticleList(String dataText)
    {
        List<ArticleItem> items = new ArrayList<ArticleItem>();
        try
        {
            Document doc = Jsoup.parse(dataText);
            Elements contents = doc.getElementsByClass("ct");
            Elements dates = doc.getElementsByClass("date");
            for (int i = 0; i < contents.size(); i++)
            {
                Element item = contents.get(i);
                ArticleItem articleItem = new ArticleItem();
                // Relies on fixed child positions: the third child is the heading that holds the
                // link, and the sixth child holds the image.
                Element head = item.children().get(2);
                articleItem.title = head.text();
                articleItem.href = extractLink(head.select("a[href]").first().toString());
                String imgArea = item.children().get(5).toString();
                if (imgArea.contains("<img src="))
                {
                    int start = imgArea.indexOf("<img src=") + 10;
                    int end = 0;
                    if(imgArea.contains("jpeg"))
                        end = imgArea.indexOf(".jpeg") + 5;
                    else if(imgArea.contains("jpg"))
                        end = imgArea.indexOf(".jpg") + 4;
                    // For other image types end stays 0, so neither the URL nor the cache name is
                    // set.
                    if (start < end)
                    {
                        articleItem.imageUrl = imgArea.substring(start, end);
                        articleItem.imageName = ImageUtils.getCachePath(articleItem.imageUrl);
                    }
                }
                articleItem.summary = item.getElementsByClass("text").first().text();
                // Dates are matched to contents by index. If there are fewer dates than contents,
                // get throws and the catch ends parsing.
                Element date = dates.get(i);
                if (date != null)
                    articleItem.time = date.text();
                items.add(articleItem);
            }
        }
        catch (Exception e)
        {
            // When any step fails the loop stops, and the list returned keeps every item added
            // before the failure.
            e.printStackTrace();
        }
        return items;
    }

    public String parseArticleContent(String dataText)
    {
        Document doc = Jsoup.parse(dataText);
        // Exceptions are not caught here and pass up to the caller.
        return doc.getElementsByClass("txtcont").first().toString();
    }
}
