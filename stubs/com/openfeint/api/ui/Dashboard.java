// Stand-in for OpenFeint's dashboard: opens no screen and logs that it was asked.
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard {
	public static void open() {
		Log.i("Dashboard", "open");
	}

	public static void openLeaderboards() {
		Log.i("Dashboard", "openLeaderboards");
	}
}
