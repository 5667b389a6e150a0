package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HtmlParser
{
    private static final HtmlParser INSTANCE = new HtmlParser();

    public static HtmlParser getInstance()
    {
        return INSTANCE;
    }

    private static String extractLink(String patternStr)
    {
        String link = "";
        Pattern p = Pattern.compile("<a\\s+href[^>]*>");
        Matcher m = p.matcher(patternStr);
        if(m.find())
            link = patternStr.substring(m.start(), m.end());
        return link.substring(link.indexOf("http"), link.indexOf(">") - 1);
    }

    /**
     * Any exception stops the loop, and the items gathered so far are returned, possibly none.
     */
    public List parseArticleList(String dataText)
    {
        List<ArticleItem> items = new ArrayList<ArticleItem>();
        try
        {
            org.jsoup.nodes.Document doc = Jsoup.a(dataText);
            org.jsoup.select.Elements contents = doc.b("ct");
            org.jsoup.select.Elements dates = doc.b("date");
            // contents and dates are paired by index i.
            for (int i = 0; i < contents.size(); i++)
            {
                Element item = contents.a(i);
                ArticleItem articleItem = new ArticleItem();
                org.jsoup.nodes.Element head = item.q().a(2);
                articleItem.title = head.r();
                articleItem.link = extractLink(head.a("a[href]").c().toString());
                String imgArea = item.q().a(5).toString();
                if (imgArea.contains("<img src="))
                {
                    // "<img src=" is 9 characters; +10 also skips the opening quote.
                    int start = imgArea.indexOf("<img src=") + 10;
                    int end = 0;
                    // end points past the first ".jpeg" (+5) or the first ".jpg" (+4). Other
                    // formats leave end at 0.
                    if(imgArea.contains("jpeg"))
                        end = imgArea.indexOf(".jpeg") + 5;
                    else if(imgArea.contains("jpg"))
                        end = imgArea.indexOf(".jpg") + 4;
                    // Skips the image when the extension is missing or comes before the img tag.
                    if (start < end)
                    {
                        articleItem.imageUrl = imgArea.substring(start, end);
                        articleItem.imagePath = ImageUtils.getCachePath(articleItem.imageUrl);
                    }
                }
                articleItem.summary = item.b("text").c().r();
                org.jsoup.nodes.Element date = dates.a(i);
                // A null date leaves the item's date unset.
                if (date != null)
                    articleItem.date = date.r();
                items.add(articleItem);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Unlike parseArticleList, exceptions here are not caught and reach the caller.
     */
    public String parseArticleContent(String dataText)
    {
        Document doc = Jsoup.a(dataText);
        return doc.b("txtcont").c().toString();
    }
}
