/*
 * Feeds the home ViewPager directly from HomeActivity's fragments list, so the page count and page
 * order match that list.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlano.marvelfans.ui.activity.HomeActivity;

public class HomePagerAdapter extends FragmentPagerAdapter
{
    final HomeActivity activity;

    public HomePagerAdapter(HomeActivity activity, FragmentManager manager)
    {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position)
    {
        return (Fragment) HomeActivity.getFragments(activity).get(position);
    }

    @Override
    public int getCount()
    {
        return HomeActivity.getFragments(activity).size();
    }
}
