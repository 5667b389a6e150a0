/*
 * Keeps itself in a static field on creation, so code without a Context can reach the app context,
 * the first-use store, the list requester and the handler that receives image URLs. None of this
 * works before onCreate has run, because getInstance returns null until then.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.zenlano.marvelfans.ui.activity.HomeActivity;

public class App extends Application
{
    private static App instance;
    Context context;
    UrlMessageHandler urlMessageHandler;
    private FirstUseStore settings;
    private int useDays;

    public static App getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // The store is built from the application context and held by this object, so it is not
        // tied to any screen.
        settings = new FirstUseStore(context);
        // Bound to the main thread: ImageLoader sends it the URLs of images not yet stored.
        urlMessageHandler = new UrlMessageHandler(this);
    }

    public Context getContext()
    {
        return context;
    }

    public ListRequester getListRequester()
    {
        return ListRequester.getInstance();
    }

    public FirstUseStore getSettings()
    {
        return settings;
    }

    /**
     * Whole seconds since the epoch, the unit of the stored first use.
     */
    public int getCurrentTime()
    {
        // These are integer seconds: HomeTest moves the stored first use back by 3 * 24 * 60 * 60
        // + 60 = 259,260 of them to reach day three.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public void setUseDays(int useDays)
    {
        this.useDays = useDays;
    }

    /**
     * Nothing reads the home screen back, so it isn't kept: the app outlives the screen.
     */
    public void setHomeActivity(HomeActivity homeActivity)
    {
    }
}
