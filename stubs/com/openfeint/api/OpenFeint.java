// Stand-in for the OpenFeint online game service's entry point: no network; it keeps the context
// and one local player in this process.
package com.openfeint.api;

import android.content.Context;

import com.openfeint.api.resource.User;
import com.openfeint.internal.OpenFeintInternal;

public class OpenFeint {
	private static User currentUser;

	/**
	 * Settings and delegate are ignored, unlike in the real setup.
	 */
	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		OpenFeintInternal.context = context;
		currentUser = new User("player");
	}

	public static User getCurrentUser() {
		return currentUser;
	}
}
