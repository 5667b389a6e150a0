/*
 * Base for the app's screens: puts the logo on the action bar and holds one loading dialog that
 * subclasses show and dismiss.
 */
package com.zenlano.marvelfans.ui.activity;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zenlano.marvelfans.R;

import unnamed.LoadingDialog;

public class BaseActivity extends FragmentActivity {
	protected LoadingDialog progressDialog;
	
	/**
	 * Each call creates a new dialog and overwrites the field, so dismissProgressDialog closes
	 * only the most recent one.
	 */
	public final void showProgressDialog(Context context) {
		progressDialog = new LoadingDialog(context);
		progressDialog.setCancelable(true);
		progressDialog.showLoading();
	}
	
	public final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActionBar actionBar = getActionBar();
		actionBar.setIcon(R.drawable.logo);
	}
}
