package com.alrenor.cake.mania.slice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.alrenor.cupcakeslicingmania.data.SharedGameData;
import com.alrenor.cupcakeslicingmania.scenes.GamePlayScene;
import com.alrenor.cupcakeslicingmania.util.Util;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity as Android would on an 800x480 landscape screen and plays it as a player does:
 * time by the main looper, taps, swipes, flings and the back key on the engine view. Engine coordinates
 * are view pixels with y up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameDriver
{
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void launch()
	{
		// The game keeps its state in statics; each test is a fresh start of the app.
		SharedGameData.instance = null;
		// The random source below is reseeded with a fixed seed so spawns repeat from run to run,
		// which the exact per-tick counts in the tests rely on.
		Util.gameModeCurrent = 0;
		((Random) get(Util.class, null, "random")).setSeed(7);
		// setup runs create, start and resume, as a launch does.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void finish()
	{
		if (!activity.isDestroyed())
			controller.pause().stop().destroy();
	}

	/** Launches and waits until the welcome note has faded and the menu takes input. */
	protected void toMenu()
	{
		play(2.5);
	}

	/** From the menu into a game of the mode whose button is named, as a player gets there. */
	protected GamePlayScene startGame(String modeButton)
	{
		toMenu();
		tap((Node) get(scene(), "playGameButton"));
		play(0.5);
		tap((Node) get(scene(), modeButton));
		play(1);
		return (GamePlayScene) scene();
	}

	protected void play(double seconds)
	{
		// Advances the looper clock and runs every task due in that time, which is what moves the
		// game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene()
	{
		return Director.getInstance().getRunningScene();
	}

	protected View view()
	{
		// The engine view holds focus, so touches go to it.
		return activity.getWindow().getDecorView().findFocus();
	}

	private void touch(int action, long down, float x, float y)
	{
		// 480 - y turns engine y-up into view y-down for the 480-pixel-high screen set in @Config.
		view().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 480 - y, 0));
	}

	protected void tap(float x, float y)
	{
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x, y);
		touch(MotionEvent.ACTION_UP, down, x, y);
		// Gives the game a frame to act on the tap before the test looks.
		play(0.05);
	}

	protected void tap(Node node)
	{
		WYRect box = node.getBoundingBoxRelativeToWorld();
		tap(box.x + box.width / 2, box.y + box.height / 2);
	}

	/** A finger drawn through the points, a frame apart. */
	protected void swipe(float... xy)
	{
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, xy[0], xy[1]);
		// xy holds x,y pairs and needs at least one; the first pair is the down point, the last
		// the up point.
		for (int i = 2; i < xy.length; i += 2) {
			// 10 ms between moves, so a stroke of n points lasts about (n-1) x 10 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			touch(MotionEvent.ACTION_MOVE, down, xy[i], xy[i + 1]);
		}
		touch(MotionEvent.ACTION_UP, down, xy[xy.length - 2], xy[xy.length - 1]);
	}

	/** A short stroke across a sprite, through its centre (kept on screen). */
	protected void swipeOver(Sprite sprite)
	{
		// Only the centre is kept 5 px inside the 800x480 screen; the stroke's ends may reach 60
		// px past the edge.
		float x = Math.max(5, Math.min(795, sprite.getPositionX())), y = Math.max(5, Math.min(475, sprite.getPositionY()));
		swipe(x - 60, y, x, y, x + 60, y);
	}

	/** A quick straight fling from one point to another. */
	protected void fling(float x1, float y1, float x2, float y2)
	{
		float[] xy = new float[12];
		for (int i = 0; i < 6; i++) {
			// Six points in five equal steps: from 0 to 100 gives 0, 20, 40, 60, 80, 100.
			xy[2 * i] = x1 + (x2 - x1) * i / 5;
			xy[2 * i + 1] = y1 + (y2 - y1) * i / 5;
		}
		swipe(xy);
		play(0.05);
	}

	protected void back()
	{
		// Down then up, as a real key press reaches the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		play(0.05);
	}

	/** The messages the stand-ins and the game logged under a tag. */
	protected List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/** A field of the game's own objects that no accessor shows, as the player sees it on screen. */
	@SuppressWarnings("unchecked")
	protected static <T> T get(Class<?> type, Object owner, String name)
	{
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test instead of returning null.
			throw new AssertionError(e);
		}
	}

	protected static <T> T get(Object owner, String name)
	{
		// getDeclaredField searches only the runtime class; for a field declared in a superclass
		// use the three-argument form.
		return get(owner.getClass(), owner, name);
	}
}
