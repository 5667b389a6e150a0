/*
 * Reads and writes a single integer under KEY_FIRST_USE in the private settings.data preferences
 * file. The value is 0 when it has never been set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstUseStore
{
    private Context context;

    public FirstUseStore(Context context)
    {
        this.context = context;
    }

    public int getFirstUse()
    {
        SharedPreferences preferences = context.getSharedPreferences("settings.data", Context.MODE_PRIVATE);
        return preferences.getInt("KEY_FIRST_USE", 0);
    }

    public void setFirstUse(int value)
    {
        SharedPreferences preferences = context.getSharedPreferences("settings.data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_FIRST_USE", value);
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();
    }
}
