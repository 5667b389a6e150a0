/*
 * Drives the launch in three steps: the launcher activity from the manifest, then the screen its
 * splash starts after the delay, then a wait until both home lists hold rows. It prints the action
 * bar title, the four tab labels and each list's rows.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenlano.marvelfans.R;
import com.zenlano.marvelfans.ui.activity.HomeActivity;

import example.ContentSites;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as the launcher does, with the content sites'
 * stand-in reachable, and prints what the home screen shows. Not a test: surefire's default run
 * leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		ContentSites.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launch intent, so the run follows whichever screen
		// is declared there.
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		// Three seconds of main-looper time cover the splash's two-second postDelayed, so its
		// launch task has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Robolectric does not start the next activity by itself, so it is built here from the
		// recorded intent.
		Intent next = Screens.nextStarted();
		HomeActivity home = (HomeActivity) Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// Waits until both lists have rows, so the printout is not empty.
		Screens.until(() -> Screens.articles(home).items.size() > 0 && Screens.cartoons(home).items.size() > 0);

		System.out.println("Title: " + home.getActionBar().getTitle());
		System.out.print("Tabs:");
		for (int id : new int[] { R.id.tvHostItem1, R.id.tvHostItem2, R.id.tvHostItem3, R.id.tvHostItem4 })
			System.out.print(" " + ((TextView) home.findViewById(id)).getText());
		System.out.println();
		print("Articles", Screens.articles(home).items);
		print("Comics", Screens.cartoons(home).items);
	}

	private static void print(String list, java.util.List<?> items) {
		System.out.println(list + ":");
		for (Object row : items) {
			ArticleItem item = (ArticleItem) row;
			// A row titled next is the trailing load-more row; it is printed by its summary in
			// brackets.
			System.out.println(item.title.equals("next") ? "  [" + item.summary + "]" : "  " + item.title + " - " + item.summary);
		}
	}
}
