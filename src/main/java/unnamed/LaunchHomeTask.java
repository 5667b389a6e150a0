/*
 * Runnable that opens HomeActivity from the loading screen and then finishes LoadingActivity, so
 * pressing Back does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.zenlano.marvelfans.ui.activity.HomeActivity;
import com.zenlano.marvelfans.ui.activity.LoadingActivity;

public class LaunchHomeTask implements Runnable
{
    final LoadingActivity activity;

    public LaunchHomeTask(LoadingActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
