/*
 * Shows the splash layout and, two seconds later, runs LaunchHomeTask on the main thread; HomeTest
 * expects the home screen started and the splash finishing by then. Pause and resume are reported
 * to the analytics agent.
 */
package com.zenlano.marvelfans.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.zenlano.marvelfans.R;

import unnamed.LaunchHomeTask;

public class LoadingActivity extends Activity {
	private final Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		
		//闪屏之后进入首页
		handler.postDelayed(new LaunchHomeTask(this), 2000);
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
