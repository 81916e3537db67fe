// Stand-in for OpenFeint's internals: strings come from the context that OpenFeint.initialize kept.
package com.openfeint.internal;

import android.content.Context;

public class OpenFeintInternal {
	public static Context context;

	public static String getRString(int id) {
		return context.getString(id);
	}
}
