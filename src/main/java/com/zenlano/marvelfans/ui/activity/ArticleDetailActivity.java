/*
 * Shows one article in a WebView. onCreate reads the ArticleItem passed under MSG_OBJ, requests
 * its detail through the app's list requester, and registers an ArticleDetailReceiver for
 * MSG_ARTICLE_DETAIL broadcasts. The static loadArticleContent is the only way outside code
 * reaches fillTemplate, which puts the article into the article_templet.html asset, loads the
 * result and closes the progress dialog. The article field is the shared state, so fillTemplate
 * must not run until loadArticle has stored an article.
 */
package com.zenlano.marvelfans.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zenlano.marvelfans.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.App;
import unnamed.ArticleDetailReceiver;
import unnamed.ArticleDetailWebViewClient;
import unnamed.ArticleItem;
import unnamed.ImageUtils;
import unnamed.NetworkUtils;

public class ArticleDetailActivity extends BaseActivity {
	private WebView webView;
	/**
	 * Set only after the extra passes the href check; while it stays null, the share action does
	 * nothing.
	 */
	private ArticleItem article;
	private ArticleDetailReceiver receiver;
	
	/**
	 * Must run after setContentView so that findViewById can find the view; the client gets a
	 * reference to this activity.
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	@SuppressWarnings("deprecation")
	private void initWebView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebViewClient(new ArticleDetailWebViewClient(this));
	}
	
	private void loadArticle() {
		// The caller must put a Serializable ArticleItem under MSG_OBJ; a null one leaves the
		// screen empty.
		ArticleItem article = (ArticleItem) getIntent().getExtras().getSerializable("MSG_OBJ");
		if (article == null)
			return;
		// An empty href is rejected before the article is stored, so fillTemplate and sharing
		// never see an article without one.
		if (TextUtils.isEmpty(article.href)) {
			Toast.makeText(this, "error: href is null", Toast.LENGTH_LONG).show();
			return;
		}
		this.article = article;
		setTitle(this.article.title);
		// When offline, only a toast is shown: no dialog opens and no request goes out, so the
		// page stays blank.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ImageUtils.showToast(this, R.string.no_net);
		} else {
			showProgressDialog(this);
			App.getInstance().getListRequester().requestArticleDetail(article.href);
		}
	}
	
	private void fillTemplate() {
		String html = readAssetFile("article_templet.html");
		// Title and time are HTML-escaped; appending an empty string turns a null field into the
		// text null instead of throwing.
		html = html.replace("#title#", TextUtils.htmlEncode(article.title + ""));
		html = html.replace("#time#", TextUtils.htmlEncode(article.time + ""));
		// Content goes in unescaped, so its markup renders as part of the page.
		html = html.replace("#content#", article.content + "");
		html = html.replace("#author#", "来源：漫威迷");
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		dismissProgressDialog();
	}
	
	/**
	 * Reads an asset in the default charset; on any failure it prints the error and returns what
	 * was read so far, possibly the empty string.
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
				// Lines are joined without separators, so a and b on two lines become ab.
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
		setContentView(R.layout.article_detail);
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		initWebView();
		
		loadArticle();
		
		//register receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction("MSG_ARTICLE_DETAIL");
		receiver = new ArticleDetailReceiver(this);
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
	 * Share action: if an article is stored, it sends the title and href, plus the image file
	 * named by imageName when that is set.
	 */
	public void onMenuClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menuShare:
			if (article == null)
				break;
			Uri imgUri = null;
			
			if (!TextUtils.isEmpty(article.imageName)) {
				// For imageName x.jpg, the stream points at x.jpg in the article folder under
				// MovieIsMyAll on external storage.
				String dirPath = Environment.getExternalStorageDirectory().getPath() 
						+ "/MovieIsMyAll/" + "/article/";
				String fileName = dirPath + article.imageName;
				imgUri = Uri.fromFile(new File(fileName));
			}
			Intent intent = new Intent(Intent.ACTION_SEND);
			if (imgUri != null) {
				intent.putExtra(Intent.EXTRA_STREAM, imgUri);
				intent.setType("image/*");
			}  else {
				intent.setType("text/plain");
			}
			intent.putExtra(Intent.EXTRA_TEXT, article.title + "\n" + "详情: " + article.href); 
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);       
			startActivity(intent); 
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the action bar's home button is consumed, which closes the screen; other items
		// return false.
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
	 * These static accessors give outside code the private state; getArticle returns null until
	 * loadArticle accepts an item.
	 */
	public static WebView getWebView(ArticleDetailActivity activity) {
		return activity.webView;
	}
	
	public static ArticleItem getArticle(ArticleDetailActivity activity) {
		return activity.article;
	}
	
	public static void loadArticleContent(ArticleDetailActivity activity) {
		activity.fillTemplate();
	}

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
