/*
 * Robolectric tests of the two home lists and their helpers. They cover paging with the trailing
 * load-more row, rows showing the default image until theirs is stored, requests held back while
 * the list scrolls, and HtmlParser on small fixed HTML. A list page holds ContentSites.PAGE_SIZE
 * items plus one trailing row titled next; tapping that row's button fetches the next page and
 * moves the row to the end.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlano.marvelfans.R;
import com.zenlano.marvelfans.ui.activity.HomeActivity;

import example.ContentSites;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	@Test
	public void articleListPagesUntilAPageHasNoItems() throws Exception {
		NewArticleFragment articles = Screens.articles(Screens.home());
		List<String[]> site = ContentSites.items("articles");
		ListView list = articles.listView;
		// Row 0 is the banner, showing site item 0; ordinary rows follow it.
		assertEquals(site.get(0)[4], text(list.getChildAt(0), R.id.tvTitleBanner));
		assertEquals(site.get(1)[4], text(list.getChildAt(1), R.id.tvTitle));
		assertEquals(site.get(1)[5], text(list.getChildAt(1), R.id.tvInfo));
		// The first page plus the trailing next row.
		assertEquals(ContentSites.PAGE_SIZE + 1, articles.items.size());

		// Taps until the last row is no longer next, which happens once a fetched page brings no
		// items.
		while (title(articles.items, articles.items.size() - 1).equals("next"))
			tapNext(list, articles.items);
		// The fragment's page counter ends at 4 for the sites' item count.
		assertEquals(4, articles.page);
		List<String> titles = new ArrayList<String>();
		for (String[] item : site)
			titles.add(item[4]);
		for (int i = 0; i < titles.size(); i++)
			assertEquals(titles.get(i), title(articles.items, i));
		assertEquals(titles.size(), articles.items.size());
	}

	@Test
	public void cartoonListShowsTitlesAndNextPage() throws Exception {
		CartoonListFragment cartoons = Screens.cartoons(Screens.home());
		List<String[]> site = ContentSites.items("comics");
		ListView list = cartoons.getView().findViewById(R.id.listView);
		assertEquals(site.get(0)[4], text(list.getChildAt(0), R.id.tvTitle));

		tapNext(list, cartoons.items);
		// Two pages of items and one next row; the second page starts right where the first ended.
		assertEquals(2 * ContentSites.PAGE_SIZE + 1, cartoons.items.size());
		assertEquals(site.get(ContentSites.PAGE_SIZE)[4], title(cartoons.items, ContentSites.PAGE_SIZE));
	}

	/** Taps the trailing button and waits for the page it asks for. */
	private static void tapNext(ListView list, List<?> items) throws Exception {
		// The next button is read from a view the adapter builds for the last position.
		Button next = list.getAdapter().getView(items.size() - 1, null, list).findViewById(R.id.btnNext);
		assertEquals("点击继续加载", next.getText());
		int before = items.size();
		next.performClick();
		// The label switches while the page loads.
		assertEquals("正在加载...", next.getText());
		// A second tap during loading must not ask again; a duplicate page would break the
		// callers' exact size checks.
		next.performClick();
		// Finished once the list size changes.
		Screens.until(() -> items.size() != before);
	}

	@Test
	public void rowsShowTheDefaultImageUntilTheirsIsStored() throws Exception {
		// The latch from Screens.hold(2) is counted down only after the default images have been
		// checked.
		CountDownLatch held = Screens.hold(2);
		// The store folder is the parent of any getCacheFile result; emptying it makes every row
		// start without a stored image.
		File stored = ImageUtils.getCacheFile("").getParentFile();
		stored.mkdirs();
		for (File image : stored.listFiles())
			image.delete();
		NewArticleFragment articles = Screens.articles(Screens.home());
		ImageView banner = articles.listView.getChildAt(0).findViewById(R.id.ivImgBanner);
		ImageView row = articles.listView.getChildAt(1).findViewById(R.id.ivImg);
		// getCreatedFromResId shows that the drawable came from the default_img resource.
		assertEquals(R.drawable.default_img, shadowOf(banner.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.default_img, shadowOf(row.getDrawable()).getCreatedFromResId());

		held.countDown();
		// Waits until both images are bitmaps and the row's image no longer comes from the default
		// resource.
		Screens.until(() -> row.getDrawable() instanceof BitmapDrawable && banner.getDrawable() instanceof BitmapDrawable
				&& shadowOf(row.getDrawable()).getCreatedFromResId() != R.drawable.default_img);
		// The downloaded image now sits in the store, and the parser's imageName matches the
		// stored file's name, which ties getCachePath to getCacheFile.
		assertTrue(ImageUtils.getCacheFile(((ArticleItem) articles.items.get(1)).imageUrl).exists());
		assertEquals(((ArticleItem) articles.items.get(1)).imageName,
				ImageUtils.getCacheFile(((ArticleItem) articles.items.get(1)).imageUrl).getName());
	}

	@Test
	public void imagesWaitWhileTheListMovesThenOnlyVisibleRowsFetch() throws Exception {
		NewArticleFragment articles = Screens.articles(Screens.home());
		// Uses the adapter's own callback, so the calls below act as the list's own would.
		ImageCallback rows = ((ArticleListAdapter) articles.listView.getAdapter()).imageCallback;
		AbsListView.OnScrollListener scrolling = shadowOf(articles.listView).getOnScrollListener();
		Handler fetcher = App.getInstance().urlMessageHandler;
		String visible = "http://articles.example/img/visible.jpg";
		String offScreen = "http://articles.example/img/off.jpg";

		// A touch scroll pauses the loader.
		scrolling.onScrollStateChanged(articles.listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		// Neither URL is stored, so both loads park their request instead of sending it.
		articles.imageLoader.load(1, visible, 50, 1, rows);
		articles.imageLoader.load(30, offScreen, 50, 1, rows);
		assertFalse(fetcher.hasMessages(1, visible));
		// Idle resumes the loader: position 1 lies in the visible range and is fetched, while
		// position 30 lies beyond it and is dropped.
		scrolling.onScrollStateChanged(articles.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(fetcher.hasMessages(1, visible));
		assertFalse(fetcher.hasMessages(1, offScreen));
	}

	@Test
	public void parserReadsItemsAndContent() {
		// Three items in ct blocks; the third one's image is a png.
		String html = "<div class='ct'><span class='date'>d1</span><i></i><h3><a href=\"http://x.example/1.html\">T1</a></h3>"
				+ "<i></i><i></i><div><img src=\"http://x.example/1.jpg\"><p class='text'>S1</p></div></div>"
				+ "<div class='ct'><span class='date'>d2</span><i></i><h3><a href=\"http://x.example/2.html\">T2</a></h3>"
				+ "<i></i><i></i><div><img src=\"http://x.example/2.jpeg\"><p class='text'>S2</p></div></div>"
				+ "<div class='ct'><span class='date'>d3</span><i></i><h3><a href=\"http://x.example/3.html\">T3</a></h3>"
				+ "<i></i><i></i><div><img src=\"http://x.example/3.png\"><p class='text'>S3</p></div></div>";
		List<?> items = HtmlParser.getInstance().parseArticleList(html);
		assertEquals(3, items.size());
		ArticleItem first = (ArticleItem) items.get(0);
		assertEquals("T1", first.title);
		assertEquals("http://x.example/1.html", first.href);
		assertEquals("S1", first.summary);
		assertEquals("d1", first.time);
		assertEquals("http://x.example/1.jpg", first.imageUrl);
		assertEquals(ImageUtils.getCachePath("http://x.example/1.jpg"), first.imageName);
		// jpg and jpeg links are kept as image URLs.
		assertEquals("http://x.example/2.jpeg", ((ArticleItem) items.get(1)).imageUrl);
		// The png item yields no imageUrl and no imageName.
		assertNull(((ArticleItem) items.get(2)).imageUrl);
		assertNull(((ArticleItem) items.get(2)).imageName);

		// HTML without item blocks gives an empty list, not null.
		assertTrue(HtmlParser.getInstance().parseArticleList("<p>no items</p>").isEmpty());
		String content = HtmlParser.getInstance().parseArticleContent("<h1>x</h1><div class='txtcont'><p>body</p></div>");
		// Content comes back as the txtcont div serialized again, with its single-quoted attribute
		// now in double quotes.
		assertTrue(content, content.startsWith("<div class=\"txtcont\">") && content.contains("<p>body</p>"));
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String title(List<?> items, int index) {
		return ((ArticleItem) items.get(index)).title;
	}
}
