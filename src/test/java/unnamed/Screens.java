/*
 * Launches the app's screens under Robolectric against the ContentSites server. open starts that
 * server, blocks background queue 1 with hold while the activity is built, then releases it, so
 * requests the screen sends during setup are only served after it is created. home then uses
 * until, which keeps idling the main looper, to wait until both list fragments hold items.
 */
package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenlano.marvelfans.ui.activity.HomeActivity;

import example.ContentSites;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way the app does, against the content sites' stand-in. */
final class Screens {
	/**
	 * A screen set up with its requests held back until it is up and listening, as on a device,
	 * where the network answers after that.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		ContentSites.start();
		// Taken before the build, so anything the screen puts on queue 1 during setup waits behind
		// the blocking task until countDown below.
		CountDownLatch screenUp = hold(1);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		screenUp.countDown();
		return activity;
	}

	static HomeActivity launchHome() throws Exception {
		return open(HomeActivity.class, null);
	}

	/** Holds the app's background queue until the latch is counted down, once the work before is done. */
	static CountDownLatch hold(int queue) throws InterruptedException {
		CountDownLatch started = new CountDownLatch(1);
		CountDownLatch held = new CountDownLatch(1);
		TaskExecutor.execute(queue, () -> {
			started.countDown();
			try {
				held.await();
			} catch (InterruptedException e) {
				// An interrupted wait is rethrown unchecked, and the queue stays blocked no
				// longer.
				throw new IllegalStateException(e);
			}
		});
		// Returns only once the blocking task is running, so the caller knows queue 1 is occupied.
		started.await();
		return held;
	}

	/** Home with page 1 of both lists arrived. */
	static HomeActivity home() throws Exception {
		HomeActivity home = launchHome();
		until(() -> articles(home).items.size() > 0 && cartoons(home).items.size() > 0);
		return home;
	}

	static NewArticleFragment articles(HomeActivity home) {
		// Fragment 0 is taken to be the article list and fragment 1 the cartoon list; any other
		// order fails with a ClassCastException.
		return (NewArticleFragment) HomeActivity.getFragments(home).get(0);
	}

	static CartoonListFragment cartoons(HomeActivity home) {
		return (CartoonListFragment) HomeActivity.getFragments(home).get(1);
	}

	/** Runs the main looper, where the background work's broadcasts arrive, until done holds. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// Checks every 10 ms for up to 10 seconds (10_000_000_000 ns), idling the looper before
		// each check so broadcasts that arrived since are handled.
		for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
		}
		fail("timed out");
	}

	static Intent nextStarted() {
		// Takes the next intent Robolectric recorded for a started activity, or null when none was
		// started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
