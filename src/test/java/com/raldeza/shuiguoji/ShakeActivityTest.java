/*
 * Adds a shadow accelerometer before each test and feeds readings straight to the listeners
 * registered with the SensorManager. The first test reaches ShakeActivity from the game's top-up
 * dialog with no points. It shows that resting readings of 9.8 along z score nothing, each reading
 * of 20 along y scores a point, pausing stops the counting, and the resumed game loads the saved
 * count. The second test shows that a reading of 30 along z lifts a stored 499 to 500 and closes
 * the screen.
 */
package com.raldeza.shuiguoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.raldeza.onepiece.dao.MainDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {
	private SensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void addAccelerometer() {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
	}

	private void reading(float x, float y, float z) {
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { x, y, z }).build());
	}

	@Test
	public void manualTopUpScoresShakesAlongYAndTheGameShowsTheSavedTotal() {
		ActivityController<Main2> game = Robolectric.buildActivity(Main2.class).setup();
		Main2 main = game.get();
		main.zongfen = 0;
		main.shangfen.performClick();
		// Item 1 of the top-up offer starts ShakeActivity instead of adding points.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ShakeActivity.class.getName(), started.getComponent().getClassName());
		game.pause().stop();

		ActivityController<ShakeActivity> shake = Robolectric.buildActivity(ShakeActivity.class, started).setup();
		TextView score = shake.get().findViewById(R.id.TextView02);
		for (int i = 0; i < 10; i++) {
			reading(0, 0, 9.8f);
		}
		assertEquals("", score.getText().toString());
		for (int i = 0; i < 3; i++) {
			reading(0, 20f, 9.8f);
		}
		assertEquals("3", score.getText().toString());
		// Pausing unregisters the listener, so this reading no longer counts.
		shake.pause();
		reading(0, 20f, 9.8f);
		assertEquals("3", score.getText().toString());
		shake.stop();

		game.restart().resume();
		// ShakeActivity saved 0 + 3 for the user, and the restarted game loads it.
		assertEquals(3, main.zongfen);
	}

	@Test
	public void theScreenClosesAtFiveHundred() {
		MainDao dao = new MainDao(RuntimeEnvironment.getApplication());
		dao.init();
		// The shake screen, started without extras, loads this user's 499.
		dao.saveFenShu(1, 499);
		ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
		reading(0, 0, 9.8f);
		reading(0, 0, 30f);
		assertEquals("500", ((TextView) shake.findViewById(R.id.TextView02)).getText().toString());
		assertTrue(shake.isFinishing());
	}
}
