/*
 * Robolectric tests of the launch path and the home screen: the splash delay, the level in the
 * title, the loading dialog and the no-network case. They also cover tab selection by label and by
 * swipe, the double-back exit, the settings and feedback screens, and the find tab's WebView.
 * startSites runs before every test, so list fetches get an answer. getFragments is indexed in tab
 * order: index 2 is the find tab and index 3 the more tab.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.umeng.fb.ConversationActivity;
import com.zenlano.marvelfans.R;
import com.zenlano.marvelfans.ui.activity.HomeActivity;
import com.zenlano.marvelfans.ui.activity.LoadingActivity;
import com.zenlano.marvelfans.ui.activity.SettingActivity;

import example.ContentSites;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void startSites() throws Exception {
		ContentSites.start();
	}

	@Test
	public void launcherShowsSplashThenHome() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		// Nothing starts during the splash's own setup; the home screen follows only after the
		// delay.
		assertNull(Screens.nextStarted());
		// Three seconds of looper time pass the two-second delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(HomeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
		assertTrue(loading.isFinishing());
	}

	@Test
	public void titleCountsDaysSinceFirstUse() throws Exception {
		HomeActivity first = Screens.launchHome();
		// On the first launch no time has passed since first use, so the level is 0.
		assertEquals("漫威迷 Lv.0", first.getActionBar().getTitle());
		int stored = App.getInstance().getSettings().getFirstUse();
		// The first launch stores first use in seconds, within five of now.
		assertTrue(Math.abs(App.getInstance().getCurrentTime() - stored) < 5);

		// Moves first use back by 3 * 86,400 + 60 = 259,260 seconds, so the next launch shows
		// level 3.
		App.getInstance().getSettings().setFirstUse(stored - 3 * 24 * 60 * 60 - 60);
		HomeActivity later = Screens.launchHome();
		assertEquals("漫威迷 Lv.3", later.getActionBar().getTitle());
	}

	@Test
	public void loadingDialogClosesWhenTheListArrives() throws Exception {
		HomeActivity home = Screens.launchHome();
		// The dialog is showing right after launch, while the first list page is fetched.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Screens.until(() -> Screens.articles(home).items.size() > 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void withoutNetworkHomeSaysSo() {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		// Without a network the home screen shows no_net and never opens the loading dialog.
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals(app.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void labelsAndSwipesSelectTabs() throws Exception {
		HomeActivity home = Screens.launchHome();
		android.support.v4.view.ViewPager pager = home.findViewById(R.id.viewPager);
		int[] labels = { R.id.tvHostItem1, R.id.tvHostItem2, R.id.tvHostItem3, R.id.tvHostItem4 };

		// Labels map to pager pages counted from 0, so the third label selects page 2.
		home.findViewById(R.id.tvHostItem3).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertSelected(home, labels, 2);
		// A swipe, simulated by setCurrentItem, updates the labels and the cursor the same way a
		// tap does.
		pager.setCurrentItem(1);
		assertSelected(home, labels, 1);
	}

	private static void assertSelected(HomeActivity home, int[] labels, int index) {
		for (int i = 0; i < labels.length; i++) {
			// Only the selected label has the default_main color; every other label has
			// tabbar_normal.
			int color = home.getResources().getColor(i == index ? R.color.default_main : R.color.tabbar_normal);
			assertEquals(color, ((TextView) home.findViewById(labels[i])).getCurrentTextColor());
		}
		// The cursor sits at a quarter of the screen width times the index, with the division done
		// first: on a 480-pixel screen, tab 2's cursor is at 120 * 2 = 240.
		assertEquals(ImageUtils.getScreenWidth() / 4 * index, home.findViewById(R.id.ivCursor).getX(), 0.1);
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		HomeActivity home = Screens.launchHome();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only shows a warning toast.
		assertEquals("再按一次返回退出哟", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// The short pause keeps the two presses apart yet well inside the two-second window.
		Thread.sleep(10);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void settingsMenuOpensSettingsAndUpCloses() throws Exception {
		HomeActivity home = Screens.launchHome();
		// A PopupMenu gives a real Menu for the home screen to fill; performIdentifierAction sends
		// the item to onOptionsItemSelected.
		Menu menu = new PopupMenu(home, home.findViewById(R.id.viewPager)).getMenu();
		home.onCreateOptionsMenu(menu);
		menu.performIdentifierAction(R.id.menuSetting, 0);
		assertEquals(SettingActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

		// Settings is built directly to check its up arrow, separately from the intent above.
		ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
		shadowOf(settings.get()).clickMenuItem(android.R.id.home);
		assertTrue(settings.get().isFinishing());
	}

	@Test
	public void findTabKeepsLinksAndFollowsProgress() throws Exception {
		FindFragment find = (FindFragment) HomeActivity.getFragments(Screens.launchHome()).get(2);
		ShadowWebView web = shadowOf(find.webView);
		// The find tab opens at a fixed forum page when it is created.
		assertEquals("http://forum.example/forums/show/231083/578015.html", web.getLastLoadedUrl());
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(find.webView, "http://forum.example/t/1.html"));
		assertEquals("http://forum.example/t/1.html", web.getLastLoadedUrl());

		// Progress 45 shows the bar at 4500, a hundred times the reported percent.
		web.getWebChromeClient().onProgressChanged(find.webView, 45);
		assertEquals(View.VISIBLE, find.progressBar.getVisibility());
		assertEquals(4500, find.progressBar.getProgress());
		web.getWebChromeClient().onProgressChanged(find.webView, 100);
		// At 100 the bar hides.
		assertEquals(View.GONE, find.progressBar.getVisibility());
		web.getWebChromeClient().onProgressChanged(find.webView, 10);
		// The bar shows again when a new load starts reporting progress.
		assertEquals(View.VISIBLE, find.progressBar.getVisibility());
	}

	@Test
	public void feedbackRowOpensTheFeedbackScreen() throws Exception {
		MoreFragment more = (MoreFragment) HomeActivity.getFragments(Screens.launchHome()).get(3);
		// The feedback row of the fourth tab opens the feedback library's ConversationActivity.
		more.getView().findViewById(R.id.llFeedBack).performClick();
		assertEquals(ConversationActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
	}
}
