package com.bonanza;

import android.content.Context;

/**
 * Stand-in for an online service that cannot be had here. It keeps its arguments and does
 * nothing more.
 */
public class OnlineTask {
	private final Context context;
	private final String packageName;

	public OnlineTask(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
	}
}
