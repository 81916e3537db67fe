// Stand-in for the AdMogo ad banner: an empty view that shows no ad.
package com.admogo;

import android.app.Activity;
import android.view.View;

public class AdMogoLayout extends View {
	/**
	 * The key is ignored; the real layout fetches ads with it.
	 */
	public AdMogoLayout(Activity activity, String key) {
		super(activity);
	}
}
