/*
 * Stand-in for Umeng's feedback screen, which can't be had here: it only says so.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ConversationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("意见反馈（替身：反馈服务在此不可用）");
		setContentView(text);
	}
}
