/*
 * Stand-in for Umeng's analytics service, which can't be had here: the screens report their
 * pauses and resumes to it, and it keeps and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
