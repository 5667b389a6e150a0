/*
 * Shows the settings layout with an up arrow in the action bar; tapping the arrow closes the
 * screen, and pause and resume are reported to the analytics agent like the other screens.
 */
package com.zenlano.marvelfans.ui.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;
import com.zenlano.marvelfans.R;

public class SettingActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	/**
	 * Only the up arrow is handled and answered true; any other item is left alone and returns
	 * false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = false;
		
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			retValue = true;
			break;
		default:
			break;
		}
		return retValue;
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
