/*
 * Decodes fetched bytes as UTF-8, parses the text according to the request type code, and
 * broadcasts the result to the app's own package. Codes 101 and 102 both go through
 * parseArticleList and become MSG_ARTICLE_LIST or MSG_CARTOON_LIST, while 103 becomes
 * MSG_ARTICLE_DETAIL carrying a content string.
 */
package unnamed;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

public class ResultDispatcher
{
    private static final ResultDispatcher INSTANCE = new ResultDispatcher();

    public static ResultDispatcher getInstance()
    {
        return INSTANCE;
    }

    public void dispatch(int type, byte data[])
    {
        // If decoding fails the text stays empty, and for the list codes that parses to an empty
        // list.
        String dataText = "";
        try
        {
            dataText = new String(data, "utf-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        switch(type)
        {
        case 101:
            List articleItems = HtmlParser.getInstance().parseArticleList(dataText);
            intent.setAction("MSG_ARTICLE_LIST");
            intent.putExtra("MSG_OBJ", (Serializable)articleItems);
            break;
        case 102:
            List cartoonItems = HtmlParser.getInstance().parseArticleList(dataText);
            intent.setAction("MSG_CARTOON_LIST");
            intent.putExtra("MSG_OBJ", (Serializable)cartoonItems);
            break;
        case 103:
            String content = HtmlParser.getInstance().parseArticleContent(dataText);
            intent.setAction("MSG_ARTICLE_DETAIL");
            intent.putExtra("MSG_OBJ", content);
            break;
        // An unknown code still sends a broadcast, with no action and no extra.
        default: break;
        }
        // Restricting the intent to this package limits delivery to receivers inside the app.
        intent.setPackage(App.getInstance().getContext().getPackageName());
        App.getInstance().getContext().sendBroadcast(intent);
    }
}
