// Stand-in for an OpenFeint achievement: unlocking records the id in this process.
package com.openfeint.api.resource;

import java.util.HashSet;
import java.util.Set;

public class Achievement {
	/**
	 * A test-only record; the real class has no such set.
	 */
	public static final Set<String> unlocked = new HashSet<String>();

	public String id;

	public Achievement(String id) {
		this.id = id;
	}

	public abstract static class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);
	}

	public void unlock(UnlockCB cb) {
		boolean newUnlock = unlocked.add(id);
		if (cb != null) {
			cb.onSuccess(newUnlock);
		}
	}
}
