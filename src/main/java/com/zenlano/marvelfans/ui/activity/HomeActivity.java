/*
 * Main screen with four tabbed pages in a ViewPager, plus a cursor bar under the tab labels.
 * onCreate stores the screen size, registers this activity with App, builds the tabs, checks for
 * updates, and requests the first page of the article and cartoon lists. It also derives a
 * usage-day count for the title and registers a HomeMessageReceiver for list and image broadcasts.
 * selectTab is the one place that keeps labels, cursor and pager in step; both tab clicks and
 * swipes end up there. A double back press within two seconds exits.
 */
package com.zenlano.marvelfans.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.zenlano.marvelfans.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.App;
import unnamed.CartoonListFragment;
import unnamed.FindFragment;
import unnamed.HomeMessageReceiver;
import unnamed.HomePagerAdapter;
import unnamed.ImageUtils;
import unnamed.MoreFragment;
import unnamed.NetworkUtils;
import unnamed.NewArticleFragment;

public class HomeActivity extends BaseActivity implements 
						ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Raw list of the four page fragments in tab order; initViews fills it before it creates the
	 * adapter.
	 */
	private List fragments;
	private TextView tabItem1;
	private TextView tabItem2;
	private TextView tabItem3;
	private TextView tabItem4;
	private ImageView cursor;
	private ViewPager viewPager;
	private HomeMessageReceiver receiver;
	/**
	 * Time of the last back press in milliseconds; -1 means none yet, so the first press can never
	 * exit.
	 */
	private long lastBackPressTime = -1;
	
	public static List getFragments(HomeActivity activity) {
		return activity.fragments;
	}
	
	/**
	 * Moves the cursor to index quarters of the screen width, highlights the chosen label and
	 * shows the matching page. On a 1080-pixel screen, index 2 gives 1080 / 4 * 2 = 540; the
	 * division happens first, so a width of 1081 also gives 540. An index outside 0 to 3 still
	 * moves the cursor and pager but changes no colors.
	 */
	private void selectTab(int index) {
		cursor.setX(ImageUtils.getScreenWidth() / 4 * index);
		if (index == 0) {
			tabItem1.setTextColor(getResources().getColor(R.color.default_main));
			tabItem2.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tabItem3.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tabItem4.setTextColor(getResources().getColor(R.color.tabbar_normal));
		} else if (index == 1) {
			tabItem1.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tabItem2.setTextColor(getResources().getColor(R.color.default_main));
			tabItem3.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tabItem4.setTextColor(getResources().getColor(R.color.tabbar_normal));
		} else if (index == 2) {
			tabItem1.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tabItem2.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tabItem3.setTextColor(getResources().getColor(R.color.default_main));
			tabItem4.setTextColor(getResources().getColor(R.color.tabbar_normal));
		} else if (index == 3) {
			tabItem1.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tabItem2.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tabItem3.setTextColor(getResources().getColor(R.color.tabbar_normal));
			tabItem4.setTextColor(getResources().getColor(R.color.default_main));
		}
		viewPager.setCurrentItem(index);//切换到相应的Fragment显示
	}

	private void initViews() {
		fragments = new ArrayList();
		
		tabItem1 = (TextView) findViewById(R.id.tvHostItem1);
		tabItem2 = (TextView) findViewById(R.id.tvHostItem2);
		tabItem3 = (TextView) findViewById(R.id.tvHostItem3);
		tabItem4 = (TextView) findViewById(R.id.tvHostItem4);
		
		tabItem1.setOnClickListener(this);
		tabItem2.setOnClickListener(this);
		tabItem3.setOnClickListener(this);
		tabItem4.setOnClickListener(this);
		
		cursor = (ImageView) findViewById(R.id.ivCursor);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)cursor.getLayoutParams();
		// The cursor spans a quarter of the screen, one width per tab; this needs the size stored
		// in onCreate.
		params.width = ImageUtils.getScreenWidth() / 4;
		cursor.setLayoutParams(params);
		
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(this);
		// A limit of 4 covers the other three pages, so every fragment is kept while switching
		// tabs.
		viewPager.setOffscreenPageLimit(4);
		
		NewArticleFragment articleFragment = new NewArticleFragment();
		CartoonListFragment cartoonFragment = new CartoonListFragment();
		FindFragment findFragment = new FindFragment();
		MoreFragment moreFragment = new MoreFragment();
		
		fragments.add(articleFragment);
		fragments.add(cartoonFragment);
		fragments.add(findFragment);
		fragments.add(moreFragment);
		
		// Created only after the fragments list is filled, and set before the first
		// setCurrentItem.
		HomePagerAdapter pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
	}
	
	/**
	 * When offline it only toasts; online it starts the update check, syncs feedback and opens the
	 * shared progress dialog.
	 */
	private void checkForUpdates() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ImageUtils.showToast(this, R.string.no_net);
		} else {
			UmengUpdateAgent.update(this);
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.sync();
			showProgressDialog(this);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvHostItem1:
			selectTab(0);
			break;
		case R.id.tvHostItem2:
			selectTab(1);
			break;
		case R.id.tvHostItem3:
			selectTab(2);
			break;
		case R.id.tvHostItem4:
			selectTab(3);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//保存屏幕宽度和高度
		@SuppressWarnings("deprecation")
		Display dp = getWindowManager().getDefaultDisplay();
		// The screen size must be stored before initViews, whose cursor width and positions divide
		// the stored width by four.
		ImageUtils.setScreenSize(dp.getWidth(), dp.getHeight());
		App.getInstance().setHomeActivity(this);
		
		setContentView(R.layout.home);
		
		initViews();
		
		checkForUpdates();
		
		// Asks for page 1 of both lists right away, before the receiver below is registered.
		App.getInstance().getListRequester().requestArticleList(1);
		App.getInstance().getListRequester().requestCartoonList(1);
		
		int days = 0;
		int firstUseTime = App.getInstance().getSettings().getFirstUse();
		// A value of zero or less means no first-use time is stored yet: the current time is saved
		// and days stays 0.
		if (firstUseTime <= 0) {
			App.getInstance().getSettings().setFirstUse(App.getInstance().getCurrentTime());
		} else {
			// Integer division by 86400 (60 * 60 * 24) truncates, so a difference of 200000 gives
			// 2.
			days = (App.getInstance().getCurrentTime() - firstUseTime) / (60 * 60 * 24);
		}
		App.getInstance().setUseDays(days);
		// The title shows the app name followed by the day count, for example Lv.2.
		getActionBar().setTitle(getString(R.string.app_name) + " Lv." + days);
		
		//register receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction("MSG_ARTICLE_LIST");
		filter.addAction("MSG_CARTOON_LIST");
		filter.addAction("MSG_IMG_SUCC");
		receiver = new HomeMessageReceiver(this);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, filter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is always consumed here, so the default back behaviour never runs; other keys go to
    	// the superclass.
    	boolean retValue = true;
    	
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:
    		// Auto-repeated events from a held key are ignored.
    		if (event.getRepeatCount() <= 0) {
    			long curTime = System.currentTimeMillis();
    			long interval = curTime - lastBackPressTime;
    			// A second press within 2000 ms of the recorded one finishes the activity, and
    			// interval > 0 rejects a clock that went backwards. Otherwise this press becomes
    			// the new reference and a toast asks for another press.
    			if (lastBackPressTime > 0 && interval > 0 && interval <= 2000) {
    				finish();
    			} else {
    				lastBackPressTime = curTime;
    				ImageUtils.showToast(this, "再按一次返回退出哟");
    			}
    		}
    		break;
    	default:
    		retValue = super.onKeyDown(keyCode, event);
    		break;
    	}
    	return retValue;
    }
	
	public void onMenuClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menuSetting:
			// Any exception while starting SettingActivity is swallowed, and the user stays on the
			// home screen.
			try {
				startActivity(new Intent(this, SettingActivity.class));	
			} catch (Exception e ){
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
