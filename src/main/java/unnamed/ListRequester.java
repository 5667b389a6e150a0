/*
 * Turns page and detail requests into FetchTask jobs tagged with the type code that
 * ResultDispatcher later switches on: 101 for article pages, 102 for cartoon pages and 103 for a
 * detail URL.
 */
package unnamed;

public class ListRequester
{
    private static final ListRequester INSTANCE = new ListRequester();

    public static ListRequester getInstance()
    {
        return INSTANCE;
    }

    private void request(int type, String url)
    {
        FetchTask task = new FetchTask(type, url);
        TaskExecutor.execute(1, task);
    }

    public void requestArticleList(int pageNum)
    {
        request(101, "http://articles.example/?page=" + pageNum);
    }

    public void requestArticleDetail(String url)
    {
        request(103, url);
    }

    public void requestCartoonList(int pageNum)
    {
        request(102, "http://comics.example/?page=" + pageNum);
    }
}
