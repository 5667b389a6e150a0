/*
 * Robolectric tests of the detail screens. They check that list rows and the banner start
 * ArticleDetailActivity or CartoonDetailActivity with the row's item, and that the fetched page
 * appears in the screen's template. They also cover empty links, no network, share, in-page links
 * and the up arrow. Tests that need no download cut the network first, so the screen stops after
 * its own checks. Started intents are read back through Screens.nextStarted, which gives null when
 * nothing was started.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.zenlano.marvelfans.R;
import com.zenlano.marvelfans.ui.activity.ArticleDetailActivity;
import com.zenlano.marvelfans.ui.activity.CartoonDetailActivity;
import com.zenlano.marvelfans.ui.activity.HomeActivity;
import com.zenlano.marvelfans.ui.activity.ShowHtmlActivity;

import example.ContentSites;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void articleRowAndBannerOpenTheArticleInItsTemplate() throws Exception {
		// Child 0 of the article list is the banner, showing site item 0; child 1 is the first
		// ordinary row, showing site item 1.
		ListView list = Screens.articles(Screens.home()).listView;
		list.getChildAt(0).findViewById(R.id.btnActionBanner).performClick();
		String[] banner = ContentSites.items("articles").get(0);
		// The item travels as a Serializable extra under MSG_OBJ. Index 4 of a site item is the
		// field these tests compare titles with.
		assertEquals(banner[4], ((ArticleItem) Screens.nextStarted().getSerializableExtra("MSG_OBJ")).title);

		list.getChildAt(1).findViewById(R.id.rlItem).performClick();
		ArticleDetailActivity detail = Screens.open(ArticleDetailActivity.class, Screens.nextStarted());
		String page = shownPage(ArticleDetailActivity.getWebView(detail));
		String[] item = ContentSites.items("articles").get(1);
		assertEquals(item[4], detail.getTitle());
		// The page must carry the item's title inside an h2 and fields 2 and 5 of the site item,
		// with field 5 closing a paragraph.
		assertTrue(page, page.contains("<h2>" + item[4] + "</h2>") && page.contains(item[2]) && page.contains(item[5] + "</p>"));
		// The template's fixed text is present, and its #content# placeholder has been replaced.
		assertTrue(page, page.contains("来源：漫威迷") && !page.contains("#content#"));
	}

	@Test
	public void cartoonRowOpensTheComicInItsTemplate() throws Exception {
		HomeActivity home = Screens.home();
		((ListView) Screens.cartoons(home).getView().findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.rlItem).performClick();
		CartoonDetailActivity detail = Screens.open(CartoonDetailActivity.class, Screens.nextStarted());
		String page = shownPage(CartoonDetailActivity.getWebView(detail));
		String[] item = ContentSites.items("comics").get(0);
		assertEquals(item[4], detail.getTitle());
		assertTrue(page, page.contains("<h2>" + item[4] + "</h2>") && page.contains(item[2]));
		// A comic keeps its image reference under img/ and carries a different fixed line from an
		// article.
		assertTrue(page, page.contains("img/" + item[3]) && page.contains("来源：网络"));
	}

	private static String shownPage(WebView web) throws Exception {
		// Waits until the page is handed to the WebView as data, then checks that the loading
		// dialog has closed by then.
		Screens.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void emptyLinkOrNoNetworkFetchesNothing() {
		// An empty href is rejected before any fetch: the exact error toast appears, no loading
		// dialog opens, and share starts nothing.
		ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, open(new ArticleItem("", "T", "S", "", ""))).setup().get();
		assertEquals("error: href is null", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(share(detail));

		// Without a network the comic screen shows the no_net toast and never opens the dialog
		// either.
		noNetwork();
		Robolectric.buildActivity(CartoonDetailActivity.class, open(new ArticleItem("http://comics.example/item/1.html", "T", "S", "", ""))).setup();
		assertEquals(app.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void shareSendsTitleLinkAndTheStoredImage() {
		noNetwork();
		ArticleItem item = new ArticleItem("http://articles.example/item/1.html", "T", "S", "", "");
		// With no imageName set, the share is text only.
		assertEquals("text/plain", share(Robolectric.buildActivity(CartoonDetailActivity.class, open(item)).setup().get()).getType());

		// With an image name, the share attaches the stored file. 1a.jpg is the name getCachePath
		// gives a URL hashing to 26, and the path check confirms the file sits in the store
		// folder.
		item.imageName = "1a.jpg";
		Intent sent = share(Robolectric.buildActivity(ArticleDetailActivity.class, open(item)).setup().get());
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// The text is the title, a newline, a fixed label and the link.
		assertEquals("T\n详情: http://articles.example/item/1.html", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("image/*", sent.getType());
		assertTrue(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/MovieIsMyAll/article/1a.jpg"));
	}

	private static Intent share(Activity detail) {
		// A PopupMenu supplies a real Menu for the screen to inflate its options into;
		// performIdentifierAction then routes the share item through onOptionsItemSelected.
		Menu menu = new PopupMenu(detail, detail.findViewById(R.id.webView)).getMenu();
		detail.onCreateOptionsMenu(menu);
		menu.performIdentifierAction(R.id.menuShare, 0);
		// Null when the screen started nothing, as with the empty href.
		return Screens.nextStarted();
	}

	@Test
	public void linkInADetailPageOpensTheWebPageScreen() {
		noNetwork();
		ArticleItem item = new ArticleItem("http://comics.example/item/1.html", "Comic", "S", "", "");
		CartoonDetailActivity detail = Robolectric.buildActivity(CartoonDetailActivity.class, open(item)).setup().get();
		WebView web = CartoonDetailActivity.getWebView(detail);
		// True means the detail client took the link itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://forum.example/a.html"));

		ShowHtmlActivity page = Robolectric.buildActivity(ShowHtmlActivity.class, Screens.nextStarted()).setup().get();
		WebView pageWeb = ShowHtmlActivity.getWebView(page);
		// The new screen is titled with the item's title and loads the tapped URL.
		assertEquals("Comic", page.getActionBar().getTitle());
		assertEquals("http://forum.example/a.html", shadowOf(pageWeb).getLastLoadedUrl());
		// Inside the web page screen, links load in place.
		shadowOf(pageWeb).getWebViewClient().shouldOverrideUrlLoading(pageWeb, "http://forum.example/b.html");
		assertEquals("http://forum.example/b.html", shadowOf(pageWeb).getLastLoadedUrl());
		// No further screen was started.
		assertNull(Screens.nextStarted());
	}

	@Test
	public void upArrowClosesEachScreen() {
		noNetwork();
		Intent intent = open(new ArticleItem("http://articles.example/item/1.html", "T", "S", "", ""));
		for (Class<? extends Activity> screen : java.util.Arrays.asList(ArticleDetailActivity.class,
				CartoonDetailActivity.class, ShowHtmlActivity.class)) {
			// The same intent serves all three screens, and each must finish on the up arrow.
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			shadowOf(activity).clickMenuItem(android.R.id.home);
			assertTrue(screen.getName(), activity.isFinishing());
		}
	}

	private Intent open(ArticleItem item) {
		// The item goes under MSG_OBJ, the extra the detail screens read.
		return new Intent(app, ArticleDetailActivity.class).putExtra("MSG_OBJ", item);
	}

	private void noNetwork() {
		// A null active network makes NetworkUtils.isNetworkAvailable answer false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
