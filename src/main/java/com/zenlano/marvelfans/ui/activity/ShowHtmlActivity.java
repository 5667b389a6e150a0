/*
 * Opens a web page in a WebView, taking the action bar title from the MSG_TITLE_NAME extra and the
 * URL from the MSG_OBJ string extra. JavaScript, script-opened windows and plugins are enabled,
 * and a ShowHtmlWebViewClient bound to this activity is installed. Lifecycle callbacks pause,
 * resume and destroy the view.
 */
package com.zenlano.marvelfans.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.zenlano.marvelfans.R;

import unnamed.ShowHtmlWebViewClient;

public class ShowHtmlActivity extends BaseActivity {
	private WebView webView;
	
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void initWebView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebViewClient(new ShowHtmlWebViewClient(this));
	}
	
	/**
	 * An empty or missing MSG_OBJ loads nothing and leaves the page blank.
	 */
	private void loadPage() {
		String titleName = getIntent().getStringExtra("MSG_TITLE_NAME");
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(titleName);
		
		String href = getIntent().getStringExtra("MSG_OBJ");
		if (!TextUtils.isEmpty(href)) {
			webView.loadUrl(href);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before initWebView, which looks up the view, and initWebView
		// before loadPage, which uses it.
		setContentView(R.layout.show_html);
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		initWebView();
		loadPage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}
	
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
	
	public static WebView getWebView(ShowHtmlActivity activity) {
		return activity.webView;
	}

	/**
	 * Analytics and the WebView are paused after super; onResume resumes both in the same order.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		webView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		webView.onResume();
	}
}
