/*
 * Shows one cartoon in a zoomable WebView. onCreate reads the ArticleItem under MSG_OBJ, requests
 * its detail through the app's list requester, and registers a CartoonDetailReceiver for the
 * MSG_ARTICLE_DETAIL action. fillTemplate is reached through the static loadCartoonContent; it
 * fills the cartoon_templet.html asset with title, time and content, loads it and dismisses the
 * progress dialog. It relies on loadCartoon having already stored the cartoon.
 */
package com.zenlano.marvelfans.ui.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zenlano.marvelfans.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.App;
import unnamed.ArticleItem;
import unnamed.CartoonDetailReceiver;
import unnamed.CartoonDetailWebViewClient;
import unnamed.ImageUtils;
import unnamed.NetworkUtils;

public class CartoonDetailActivity extends BaseActivity {
	private WebView webView;
	private ArticleItem cartoon;
	private CartoonDetailReceiver receiver;
	
	/**
	 * Enables JavaScript, pinch zoom with the built-in controls, and wide-viewport layout; must
	 * follow setContentView so the view exists.
	 */
	private void initWebView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new CartoonDetailWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
	}
	
	private void loadCartoon() {
		ArticleItem cartoon = (ArticleItem) getIntent().getExtras().getSerializable("MSG_OBJ");
		if (cartoon == null)
			return;
		// An empty href only shows a toast and leaves cartoon null, so sharing does nothing and
		// fillTemplate must not be triggered.
		if (TextUtils.isEmpty(cartoon.href)) {
			Toast.makeText(this, "error: href is null", Toast.LENGTH_LONG).show();
		} else {
			this.cartoon = cartoon;
			setTitle(this.cartoon.title);
			// When offline, only a toast appears: no dialog and no request, so the page stays
			// blank.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ImageUtils.showToast(this, R.string.no_net);
			} else {
				showProgressDialog(this);
				App.getInstance().getListRequester().requestArticleDetail(cartoon.href);
			}
		}
	}
	
	private void fillTemplate() {
		String html = readAssetFile("cartoon_templet.html");
		// Title and time are escaped, and null fields become the text null; content stays raw HTML
		// so its markup renders.
		html = html.replace("#title#", TextUtils.htmlEncode(cartoon.title + ""));
		html = html.replace("#time#", TextUtils.htmlEncode(cartoon.time + ""));
		html = html.replace("#content#", cartoon.content + "");
		html = html.replace("#author#", "来源：网络");
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		dismissProgressDialog();
	}
	
	/**
	 * Returns the asset's lines joined without separators, read in the default charset; on failure
	 * it prints the error and returns what was read, possibly empty.
	 */
	public String readAssetFile(String path) {
		String content = "";
		InputStream is = null;
		BufferedReader br = null;
		
		try {
			is = this.getResources().getAssets().open(path);
			br = new BufferedReader(new InputStreamReader(is));
			
			String line = null;
			while ((line = br.readLine()) != null) {
				content += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return content;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the article_detail layout and menu, so R.id.webView and menuShare come from those
		// shared resources.
		setContentView(R.layout.article_detail);
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		initWebView();
		
		loadCartoon();
		
		//register receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction("MSG_ARTICLE_DETAIL");
		receiver = new CartoonDetailReceiver(this);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, filter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.article_detail, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
		unregisterReceiver(receiver);
	}
	
	/**
	 * Shares title and href as text, attaching the file named by imageName from the article folder
	 * on external storage when one is set; does nothing while cartoon is null.
	 */
	public void onMenuClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menuShare:
			if (cartoon == null)
				break;
			Uri imgUri = null;
			
			if (!TextUtils.isEmpty(cartoon.imageName)) {
				String dirPath = Environment.getExternalStorageDirectory().getPath() 
						+ "/MovieIsMyAll/" + "/article/";
				String fileName = dirPath + cartoon.imageName;
				imgUri = Uri.fromFile(new File(fileName));
			}
			Intent intent = new Intent(Intent.ACTION_SEND);
			if (imgUri != null) {
				intent.putExtra(Intent.EXTRA_STREAM, imgUri);
				intent.setType("image/*");
			}  else {
				intent.setType("text/plain");
			}
			intent.putExtra(Intent.EXTRA_TEXT, cartoon.title + "\n" + "详情: " + cartoon.href); 
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);       
			startActivity(intent); 
			break;
		default:
			break;
		}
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
	
	/**
	 * These static accessors expose private state to outside code; getCartoon is null until
	 * loadCartoon accepts an item.
	 */
	public static WebView getWebView(CartoonDetailActivity activity) {
		return activity.webView;
	}
	
	public static ArticleItem getCartoon(CartoonDetailActivity activity) {
		return activity.cartoon;
	}
	
	public static void loadCartoonContent(CartoonDetailActivity activity) {
		activity.fillTemplate();
	}
	
	/**
	 * Pauses analytics and the WebView after super; onResume resumes both in the same order.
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
