/*
 * Drives Main2 through Robolectric as a player would: bets, held buttons, spins, the big and small
 * gamble, moving points left and right, top-up, exit, pause and resume, a ringing phone and the
 * menu. The view with id 9 is the MainView board, drawn through ShadowDrawnSurfaceView. Worker
 * threads post back to the main looper, so tests poll with await, which idles that looper between
 * checks. settle waits for any spin or held-button worker to stop before the next test.
 */
package com.raldeza.shuiguoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.openfeint.api.resource.Achievement;
import com.raldeza.onepiece.dao.MainDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDrawnSurfaceView.class)
public class GameTest {
	private ActivityController<Main2> controller;
	private Main2 main;

	@Before
	public void launch() {
		// Every sound reports a 100 ms length and no preparation delay, so the shadow MediaPlayer
		// can prepare and play the game's files.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		controller = Robolectric.buildActivity(Main2.class).setup();
		main = controller.get();
		MainView board = (MainView) main.findViewById(9);
		// Robolectric never calls the surface callback itself, so the test delivers it with the
		// shadow's holder.
		board.surfaceCreated(board.getHolder());
		// soundPool can still be null when setup returns, so the test waits up to five seconds for
		// it.
		await(() -> main.soundPool != null, 5000);
	}

	@After
	public void settle() {
		// Lets a spin or a worker started by a test end before the next test.
		await(() -> !main.runFlag && !main.kuaisuyafen, 120000);
	}

	/** Runs the main looper until the condition holds, failing after the given milliseconds. */
	static void await(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(20));
		}
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private void touch(int id, int action) {
		main.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	/** A player's tap: finger down, what it posts handled, finger up. */
	private void tap(int id) {
		touch(id, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idle();
		touch(id, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void firstScreenShowsSeededTotalAndEveryViewAndHelp() {
		// The seeded user starts with a total of 200, no winnings and empty bets.
		assertEquals("200", text(R.id.TextView03));
		assertEquals("0", text(R.id.TextView02));
		assertEquals("0", text(R.id.textview08));
		assertEquals("按菜单键可以进行分数上传等操作", ShadowToast.getTextOfLatestToast());
		assertNotNull(main.findViewById(9));
		for (View v : new View[] { main.ImageButton1, main.ImageButton8, main.go, main.shangfen, main.daButton,
				main.xiaoButton, main.zuoButton, main.youButton, main.daxiaoTextView }) {
			assertNotNull(v);
		}
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertEquals(4, menu.size());
		assertEquals("帮助", menu.findItem(98).getTitle());
		assertEquals("九城", menu.findItem(97).getTitle());
		assertEquals("上传分数", menu.findItem(96).getTitle());
		assertEquals("排行榜", menu.findItem(95).getTitle());
		shadowOf(main).clickMenuItem(98);
		assertEquals(main.getString(R.string.help), shadowOf(latestDialog()).getMessage());
		// The seed is written once: a second launch keeps the stored total.
		new MainDao(main).saveFenShu(1, 150);
		// A fresh activity reads the total from the store, so it shows 150 rather than the seed.
		Main2 again = Robolectric.buildActivity(Main2.class).setup().get();
		assertEquals("150", ((TextView) again.findViewById(R.id.TextView03)).getText().toString());
	}

	@Test
	public void tapBetsOnePointUpTo99AndIsRefusedWithoutPointsOrWhileSpinning() {
		// A tap moves one point from the total to the tapped bet: 200 becomes 199.
		tap(R.id.ImageButton01);
		assertEquals(199, main.zongfen);
		assertEquals("1", text(R.id.textview01));
		main.yafen2 = 99;
		tap(R.id.ImageButton02);
		assertEquals(199, main.zongfen);
		assertEquals("99", text(R.id.textview02));
		// Taps during a spin are ignored, and with the total at zero a tap bets nothing either.
		main.runFlag = true;
		tap(R.id.ImageButton03);
		main.runFlag = false;
		main.zongfen = 0;
		tap(R.id.ImageButton03);
		assertEquals(0, main.yafen3);
		assertEquals("0", text(R.id.textview03));
	}

	@Test
	public void longPressAddsTenUntilTheFingerLiftsThenSpendsWhatIsLeft() {
		// The held button's worker raises the bet in steps of ten while the finger stays down.
		main.findViewById(R.id.ImageButton01).performLongClick();
		await(() -> main.yafen1 == 10, 2000);
		touch(R.id.ImageButton01, MotionEvent.ACTION_UP);
		// The worker wakes within 500 ms, sees the finger lifted and adds nothing more.
		LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(700));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, main.yafen1);
		assertEquals(190, main.zongfen);
		assertEquals("10", text(R.id.textview01));

		// With only 15 left, the bet grows no further than the total: it takes all 15 and the
		// total reaches 0.
		main.zongfen = 15;
		main.findViewById(R.id.ImageButton02).performLongClick();
		await(() -> main.yafen2 == 15, 3000);
		assertEquals(0, main.zongfen);
	}

	// Winnings for bets of k points on bet button k, by landing cell; -1 for the bonus cells.
	private static final long[] PAY = { 0, 70, 100, 2, 100, 40, 16, 90, 120, 8, -1, 40, 14, 70, 100, 4, 100, 40,
			12, 90, 120, 6, -1, 40, 10 };

	@Test
	public void spinPaysTheLandingCellEndsTheRoundAndGoChargesTheOldBetsAgain() {
		int[] buttons = { R.id.ImageButton01, R.id.ImageButton02, R.id.ImageButton03, R.id.ImageButton04,
				R.id.ImageButton05, R.id.ImageButton06, R.id.ImageButton07, R.id.ImageButton08 };
		// Button k gets k taps, so bets run from 1 to 8 and cost 1 + 2 + ... + 8 = 36 points.
		for (int k = 1; k <= 8; k++) {
			for (int i = 0; i < k; i++) {
				tap(buttons[k - 1]);
			}
		}
		assertEquals(200 - 36, main.zongfen);
		main.go.performClick();
		assertTrue(main.runFlag);
		MainView board = (MainView) main.findViewById(9);
		// The landing cell is the first one chosen; a train after 10 or 22 chooses another.
		int[] landing = { 0 };
		await(() -> {
			// Keeps the first nonzero zID seen; await evaluates this on each poll while the spin
			// runs.
			landing[0] = landing[0] == 0 ? board.zID : landing[0];
			return !main.runFlag;
		}, 120000);
		// Bonus cells pay by other rules, so only ordinary landings check the exact winnings
		// against PAY.
		if (PAY[landing[0]] >= 0) {
			assertEquals(PAY[landing[0]], main.defen);
			assertEquals(String.valueOf(main.defen), text(R.id.TextView02));
		}
		// restartflag marks a finished round, after which go charges the same bets again.
		assertTrue(main.restartflag);

		// Pressing go again adds the winnings to the total and charges the repeated bets, leaving
		// before minus 36.
		long before = main.zongfen + main.defen;
		main.go.performClick();
		assertEquals(before - 36, main.zongfen);
		assertEquals("8", text(R.id.textview08));
		await(() -> !main.runFlag, 120000);

		// The first tap after a round clears the repeated bets and starts from one point on the
		// tapped button.
		tap(R.id.ImageButton03);
		assertEquals(1, main.yafen3);
		assertEquals(0, main.yafen8);
		assertEquals("0", text(R.id.textview08));
	}

	@Test
	public void goRightAfterTheBombLightsEndKeepsItsSpinRunning() throws Exception {
		MainView board = (MainView) main.findViewById(9);
		main.yafen1 = 1;
		// Each private light routine runs on its own thread, as in a spin, with runFlag set as a
		// spin would set it.
		for (String way : new String[] { "zhadengfangshi1", "zhadengfangshi2", "zhadengfangshi3" }) {
			Method lights = MainView.class.getDeclaredMethod(way);
			lights.setAccessible(true);
			main.runFlag = true;
			new Thread(() -> {
				try {
					lights.invoke(board);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}).start();
			await(() -> !main.runFlag, 120000);
			// go is pressed as soon as the round ends, while the routine's thread is still inside
			// its final wait.
			main.go.performClick();
			assertTrue(main.runFlag);
			// The bomb lights' thread wakes one second after ending the round.
			LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(1300));
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(way, main.runFlag);
			await(() -> !main.runFlag, 120000);
		}
	}

	/**
	 * Collects views depth first with children in index order, the order a ViewGroup draws them
	 * when none reorders its children.
	 */
	private static void drawOrder(View view, List<View> order) {
		order.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				drawOrder(((ViewGroup) view).getChildAt(i), order);
			}
		}
	}

	@Test
	public void centrePanelIsDrawnAfterTheBoard() {
		// A drawn SurfaceView clears what was drawn before it over its area.
		List<View> order = new ArrayList<>();
		drawOrder(main.getWindow().getDecorView(), order);
		int board = order.indexOf(main.findViewById(9));
		for (int id : new int[] { R.id.TextView02, R.id.TextView03, R.id.dabutton, R.id.xiaobutton, R.id.zuobutton,
				R.id.youbutton }) {
			assertTrue(order.indexOf(main.findViewById(id)) > board);
		}
	}

	@Test
	public void trainPaysEachCellBackFromTheLandingCellPastCellOne() {
		main.yafen5 = 2;
		main.yafen7 = 3;
		MainView board = (MainView) main.findViewById(9);
		// Landing on cell 2 with a train of three pays cells 2 and 1, then wraps to 24.
		board.zID = 2;
		board.huochelen = 3;
		board.counthuocheDeFen();
		// Cells 2 (bell x20), 1 (orange x10) and 24 (small bell x2).
		assertEquals(2 * 20 + 3 * 10 + 2 * 2, main.defen);
		// zhuanfen is set equal to the train's winnings, 74.
		assertEquals(main.defen, main.zhuanfen);
		// The round's end is posted to the main looper, so restartflag is set only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.restartflag);
	}

	@Test
	public void bigAndSmallDoubleOrLoseTheWinnings() {
		for (int button : new int[] { R.id.dabutton, R.id.xiaobutton }) {
			for (int i = 0; i < 20; i++) {
				main.defen = 10;
				main.findViewById(button).performClick();
				int n = Integer.parseInt(text(R.id.TextView01));
				assertTrue(n >= 1 && n <= 20);
				// Big wins above 10 and small wins at 10 or below; a win doubles 10 to 20, and a
				// loss leaves 0.
				boolean wins = button == R.id.dabutton ? n > 10 : n <= 10;
				assertEquals(wins ? 20 : 0, main.defen);
			}
		}
		main.defen = 0;
		main.daxiaoTextView.setText("");
		main.daButton.performClick();
		assertEquals("", text(R.id.TextView01));
	}

	@Test
	public void leftAndRightMovePointsWithinTheAllowance() {
		main.zongfen = 50;
		main.defen = 3;
		main.zhuanfen = 3;
		main.yuanshizhuanfen = 3;
		// Left moves a point from the total to the winnings: 50 and 3 become 49 and 4.
		main.zuoButton.performClick();
		assertEquals(49, main.zongfen);
		assertEquals(4, main.defen);
		// Two rights move two points back, giving 51 and 2, and zhuanfen ends at its starting 3.
		main.youButton.performClick();
		main.youButton.performClick();
		assertEquals(51, main.zongfen);
		assertEquals(2, main.defen);
		assertEquals(3, main.zhuanfen);
		assertEquals("51", text(R.id.TextView03));

		// A held left repeats until zhuanfen runs out: three points, 51 to 48 and 2 to 5; after
		// that a single left moves nothing.
		main.zuoButton.performLongClick();
		await(() -> main.zhuanfen == 0, 2000);
		touch(R.id.zuobutton, MotionEvent.ACTION_UP);
		assertEquals(48, main.zongfen);
		assertEquals(5, main.defen);
		assertEquals(0, main.zhuanfen);
		main.zuoButton.performClick();
		assertEquals(48, main.zongfen);
	}

	@Test
	public void topUpOffersTwoHundredOnlyWithNothingLeft() {
		main.shangfen.performClick();
		assertEquals("您的分数还没有用完，不能上分。", shadowOf(latestDialog()).getMessage());
		main.zongfen = 0;
		main.shangfen.performClick();
		// Item 0 of the offer adds 200; item 1 opens the shake screen, as ShakeActivityTest shows.
		shadowOf(latestDialog()).clickOnItem(0);
		assertEquals(200, main.zongfen);
		assertEquals("200", text(R.id.TextView03));
	}

	@Test
	public void backAsksThenCancelStaysAndConfirmSavesAndEndsTheProcess() {
		main.zongfen = 120;
		main.defen = 30;
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = latestDialog();
		assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());

		// Confirming calls System.exit(0); this manager allows everything except exit, which it
		// turns into an exception the test catches.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			fail("the process goes on");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		// Before exiting, user 1's total plus winnings, 120 + 30 = 150, was saved.
		assertEquals(150, new MainDao(main).getFenShu(1));
	}

	@Test
	public void pauseSavesTheTotalWithWinningsAndResumeLoadsIt() {
		// The tap leaves 199; pausing saves it with the 5 winnings as 204, which resume loads over
		// the zeroed field.
		tap(R.id.ImageButton01);
		main.defen = 5;
		controller.pause().stop();
		main.zongfen = 0;
		controller.restart().resume();
		assertEquals(204, main.zongfen);
		assertEquals("204", text(R.id.TextView03));
		assertEquals("0", text(R.id.TextView02));
		// The userid extra picks which stored user to load, and a newly added user starts at 200.
		Intent other = new Intent().putExtra("userid", 2);
		new MainDao(main).adduser("second");
		Main2 second = Robolectric.buildActivity(Main2.class, other).setup().get();
		assertEquals(200, second.zongfen);
	}

	@Test
	public void ringingStopsTheMusic() throws Exception {
		// Starts music so there is a playing player for the ringing listener to stop.
		main.beginPlayMedia(3);
		assertTrue(main.mediaPlayer.isPlaying());
		TelephonyManager phone = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow telephony manager reports ringing to registered listeners, and idling runs
		// what they post.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "1");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(main.mediaPlayer).getState());
	}

	@Test
	public void menuOpensDashboardAndUploadsThenRanksTheScore() {
		shadowOf(main).clickMenuItem(95);
		assertEquals("目前没有排名榜", ShadowToast.getTextOfLatestToast());
		shadowOf(main).clickMenuItem(97);
		assertTrue(ShadowLog.getLogsForTag("Dashboard").stream().anyMatch(l -> l.msg.equals("open")));
		main.zongfen = 450;
		main.defen = 80;
		// Uploading submits total plus winnings, 450 + 80 = 530, and unlocks an achievement
		// recorded in Achievement.unlocked.
		shadowOf(main).clickMenuItem(96);
		assertTrue(Achievement.unlocked.contains("1073550952"));
		shadowOf(main).clickMenuItem(95);
		assertEquals("\"916950152\"的排名信息:\n用户player\n以530金币\n位居第1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void boardRangeIsTheLeastCommonMultipleOfTheWeights() {
		MainView board = (MainView) main.findViewById(9);
		// Least common multiple: 40 gives 2³, 18 gives 3², 100 gives 5² and 22 gives 11, so 8 × 9
		// × 25 × 11 = 19800.
		assertEquals(19800, board.commonMultiple(new int[] { 100, 50, 40, 30, 22, 18, 12, 6, 2 }));
		// 50000 × 60000 is past the int range, yet their least common multiple, 300000, is not.
		assertEquals(300000, board.commonMultiple(new int[] { 50000, 60000 }));
	}

	@Test
	public void numberButtonDrawsTheNumberSetOnIt() {
		MyImageButton button = new MyImageButton(main, Robolectric.buildAttributeSet().build());
		button.setDisplayNum("42");
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		button.draw(canvas);
		assertEquals("42", shadowOf(canvas).getDrawnTextEvent(0).text);
	}
}
