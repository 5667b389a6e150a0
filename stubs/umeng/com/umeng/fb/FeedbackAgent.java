/*
 * Stand-in for Umeng's feedback service, which can't be had here: there are no replies to sync,
 * and the feedback screen is the plain ConversationActivity beside it.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, ConversationActivity.class));
	}
}
