/*
 * Checks what carries over from one launch to the next and what the activity's pause and destroy
 * do. The best-score test saves a classic best, tears the activity down, clears the shared data
 * singleton and launches again, and expects the HUD to show the saved value. The pause test checks
 * that a menu button stops moving while paused and moves again after resume. It then checks the
 * order of the shutdown calls logged at destroy, that the Director has ended and that the sprite
 * atlas is unloaded.
 */
package com.alrenor.cake.mania.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alrenor.cupcakeslicingmania.data.SharedGameData;
import com.alrenor.cupcakeslicingmania.scenes.GamePlayScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class LifecycleTest extends GameDriver
{
	/** From the menu into the classic game; the HUD's best-score line. */
	private String classicBest()
	{
		Node hud = get(startGame("classicButton"), "hudLayer");
		return String.join("\n", (String[]) get(get(hud, "highScoreLabel"), "lines"));
	}

	@Test
	public void bestScoreSurvivesARestart()
	{
		assertFalse(activity.getFileStreamPath("userPlayerState").exists());
		// With no save file the best line is empty, not "Best 0".
		assertEquals("", classicBest());
		assertEquals(0, SharedGameData.getInstance().player.getClassicHighScores());

		SharedGameData.getInstance().player.setClassicHighScores(12);
		SharedGameData.getInstance().savePlayerState();
		controller.pause().stop().destroy();
		// Clearing the singleton means the next launch cannot reuse the player held in memory and
		// has to load it again.
		SharedGameData.instance = null;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		assertEquals("Best 12", classicBest());
		assertTrue(scene() instanceof GamePlayScene);
	}

	@Test
	public void pauseHoldsTheEngineAndDestroyCleansUp()
	{
		toMenu();
		Button moreFun = get(scene(), "moreFunButton");
		controller.pause();
		float y = moreFun.getPositionY();
		play(1);
		assertEquals(y, moreFun.getPositionY(), 0);
		controller.resume();
		play(0.4);
		// assertNotEquals with a delta of 3 requires the button to have moved more than 3 pixels
		// since resume.
		assertNotEquals(y, moreFun.getPositionY(), 3);

		// Only log lines written after this point are checked, so lines from launch do not mix in.
		int start = ShadowLog.getLogs().size();
		controller.pause().stop().destroy();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(start, ShadowLog.getLogs().size()))
			if (Arrays.asList("NuttyAds", "FlurryAgent", "AdView", "Chartboost", "Airpush").contains(item.tag))
				calls.add(item.tag + " " + item.msg);
		assertEquals(Arrays.asList("NuttyAds stopAdsServices()", "FlurryAgent onEndSession()", "AdView destroy()",
				"Chartboost clearCache()", "Airpush startSmartWallAd()", "Airpush startPushNotification(false)"), calls);
		assertTrue((Boolean) get(Director.getInstance(), "ended"));
		assertTrue(activity.isFinishing());
		// Once destroy has unloaded the atlas, making a sprite from it must throw
		// IllegalArgumentException.
		try {
			ZwoptexManager.makeSprite("game_choice_title.png");
			throw new AssertionError("atlas still loaded");
		} catch (IllegalArgumentException e) {
		}
	}
}
