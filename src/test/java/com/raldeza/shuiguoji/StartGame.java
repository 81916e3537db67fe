/*
 * Finds the launcher through the package manager's launch intent, so a change of launcher in the
 * manifest needs no edit here. It idles the main looper to run posted start-up work, then prints
 * the total, the eight bet labels, the winnings and the latest toast. Nothing is asserted, so it
 * fails only if launching or reading the views throws.
 */
package com.raldeza.shuiguoji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game as a device would: the manifest's launcher activity in the manifest's
 * application, then prints the first screen. Run with mvn -B test -Dtest=StartGame.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// Null when no activity is marked as launcher, which would fail on the next line.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		int[] bets = { R.id.textview01, R.id.textview02, R.id.textview03, R.id.textview04,
				R.id.textview05, R.id.textview06, R.id.textview07, R.id.textview08 };
		StringBuilder shown = new StringBuilder();
		for (int bet : bets) {
			shown.append(' ').append(((TextView) screen.findViewById(bet)).getText());
		}
		System.out.println("application: " + app.getClass().getName() + ", activity: " + launcher.getName());
		System.out.println("总分 (total): " + ((TextView) screen.findViewById(R.id.TextView03)).getText());
		System.out.println("押分 (bets):" + shown);
		System.out.println("得分 (winnings): " + ((TextView) screen.findViewById(R.id.TextView02)).getText());
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
