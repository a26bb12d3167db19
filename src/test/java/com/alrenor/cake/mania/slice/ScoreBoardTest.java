/*
 * Plays games to their end, or builds a ScoreBoardScene directly, and checks the score board: the
 * fade after game over, the score label, stars, picture and voice per score tier, saving the bests
 * to the userPlayerState file, the delayed ads and screenshot, and the Retry, share, feedback and
 * back buttons. Board buttons are found by the name of the method they call. Sounds, analytics,
 * ads and posts are checked through the stubs' log lines. Constructing a board plays its voice and
 * updates and saves the bests, so some tests call the constructor only for those effects.
 */
package com.alrenor.cake.mania.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;

import com.alrenor.cupcakeslicingmania.data.SharedGameData;
import com.alrenor.cupcakeslicingmania.layers.GameOverLayer;
import com.alrenor.cupcakeslicingmania.model.Player;
import com.alrenor.cupcakeslicingmania.modeldrawable.DrawableCupcake;
import com.alrenor.cupcakeslicingmania.scenes.GameChoiceScene;
import com.alrenor.cupcakeslicingmania.scenes.GamePlayScene;
import com.alrenor.cupcakeslicingmania.scenes.ScoreBoardScene;
import com.alrenor.cupcakeslicingmania.util.Util;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class ScoreBoardTest extends GameDriver
{
	/** Leaves the game alone until the score board opens (three missed cupcakes, then the fade). */
	private ScoreBoardScene untilBoard()
	{
		// At most 300 steps of 0.1 s, i.e. 30 s of play; if no board opens by then, the cast below
		// throws ClassCastException.
		for (int i = 0; i < 300 && !(scene() instanceof ScoreBoardScene); i++)
			play(0.1);
		return (ScoreBoardScene) scene();
	}

	private static List<Node> children(Node node)
	{
		return get(Node.class, node, "children");
	}

	/**
	 * Matches on the Button's method field, the name of the callback it fires; fails with that
	 * name if no child matches.
	 */
	private static Button button(Node board, String method)
	{
		for (Node child : children(board))
			if (child instanceof Button && method.equals(get(child, "method")))
				return (Button) child;
		throw new AssertionError(method);
	}

	private static int stars(ScoreBoardScene board)
	{
		int stars = 0;
		for (String star : new String[] { "star1Sprite", "star2Sprite", "star3Sprite" })
			stars += children(board).contains(get(board, star)) ? 1 : 0;
		return stars;
	}

	private static boolean shows(Node board, String frame)
	{
		Object picture = ZwoptexManager.makeSprite(frame).makeFrame();
		for (Node child : children(board))
			if (child instanceof Sprite && ((Sprite) child).makeFrame() == picture)
				return true;
		return false;
	}

	private String lastSound()
	{
		List<String> sounds = logs("AudioManager");
		// The newest AudioManager line; this throws if no sound was logged.
		return sounds.get(sounds.size() - 1);
	}

	private JSONObject savedState() throws Exception
	{
		// Reads the app's private userPlayerState file as JSON afresh on each call, so it shows
		// what was last written.
		return new JSONObject(new String(Files.readAllBytes(activity.getFileStreamPath("userPlayerState").toPath())));
	}

	@Test
	public void gameOverFadesForTwoSecondsThenOpensTheBoard()
	{
		GamePlayScene game = startGame("classicButton");
		Node world = get(game, "worldLayer");
		// Two cupcakes sliced as they show on screen; the rest fall, and three misses end the game.
		List<DrawableCupcake> flying = get(world, "drawableCupcakeList");
		int sliced = 0;
		for (int i = 0; i < 200 && sliced < 2; i++) {
			play(0.05);
			for (DrawableCupcake cupcake : new ArrayList<DrawableCupcake>(flying)) {
				float x = cupcake.fullSprite.getPositionX(), y = cupcake.fullSprite.getPositionY();
				// Only cupcakes inside 80–720 by 40–440 are swiped. A cupcake counts as sliced
				// once it has left the list.
				if (sliced < 2 && x > 80 && x < 720 && y > 40 && y < 440) {
					swipeOver(cupcake.fullSprite);
					sliced += flying.contains(cupcake) ? 0 : 1;
				}
			}
		}
		assertEquals(2, sliced);
		// The score is forced to 4 so the stats event below has a known value.
		SharedGameData.getInstance().player.setCurrentScore(4);
		Node over = null;
		// Polls every 0.1 s until a GameOverLayer is attached to the world layer.
		for (int i = 0; i < 200 && over == null; i++) {
			play(0.1);
			for (Node child : children(world))
				if (child instanceof GameOverLayer)
					over = child;
		}
		// The layer starts above alpha 150, is below 30 after 1.8 s and the board opens by 2.1 s,
		// so the fade takes about two seconds.
		assertTrue(over.getAlpha() > 150);
		play(1.8);
		assertSame(game, scene());
		assertTrue(over.getAlpha() < 30);
		play(0.3);
		assertTrue(scene() instanceof ScoreBoardScene);
		List<String> stats = new ArrayList<String>();
		for (String event : logs("Apsalar"))
			if (event.startsWith("event(InGame_Stats>, "))
				stats.add(event.replaceAll(".*\"Classic_mode_(\\w+)\".*", "$1"));
		assertEquals(Arrays.asList("score", "coins", "cupcakes_cut", "lives_lost"), stats);
		assertTrue(logs("Apsalar").contains("event(InGame_Stats>, {\"Classic_mode_score\":4})"));
		assertTrue(logs("Apsalar").contains("event(InGame_Stats>, {\"Classic_mode_cupcakes_cut\":2})"));
		assertTrue(logs("Apsalar").contains("event(InGame_Stats>, {\"Classic_mode_lives_lost\":3})"));
	}

	@Test
	public void boardShowsTheScoreSavesTheBestThenShowsAdsAndScreenshot() throws Exception
	{
		// Storage is mounted before the game so that the screenshot can be written later.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startGame("classicButton");
		SharedGameData.getInstance().player.setCurrentScore(12);
		ScoreBoardScene board = untilBoard();
		List<String> labels = new ArrayList<String>();
		for (Node child : children(board))
			if (child instanceof Label)
				labels.add(String.join("\n", (String[]) get(child, "lines")));
		assertTrue(labels.toString(), labels.contains("12"));
		// 12 lies in the 11–15 tier, so two stars and the well done picture and voice.
		assertEquals(2, stars(board));
		assertTrue(shows(board, "score_goal_welldone.png"));
		assertEquals("playEffect " + R.raw.well_done, lastSound());
		assertEquals(12, savedState().getInt("classicHighScores"));
		assertEquals(0, savedState().getInt("currentScore"));

		File shot = new File(Environment.getExternalStorageDirectory(), "WiEngine/cakemaniasliceit.png");
		// Neither the screenshot nor the end-of-game interstitial exists when the board opens;
		// both come after about a second.
		assertFalse(shot.exists());
		assertFalse(logs("Chartboost").contains("showInterstitial(cb_end_loop)"));
		play(1.1);
		assertTrue(shot.length() > 0);
		assertTrue(logs("Chartboost").contains("showInterstitial(cb_end_loop)"));
		assertTrue(logs("NuttyAds").contains("showOverlayAd()"));
	}

	@Test
	public void scoreTiersPickStarsPictureAndVoice()
	{
		toMenu();
		// Each row is score, stars, sound. The pairs 16/15, 11/10 and 6/5 straddle each tier's
		// edge: 16 and up gives three stars, 11–15 two, 6–10 one, 5 and below none.
		int[][] tiers = { { 16, 3, R.raw.excellent }, { 15, 2, R.raw.well_done }, { 11, 2, R.raw.well_done },
				{ 10, 1, R.raw.good_job }, { 6, 1, R.raw.good_job }, { 5, 0, R.raw.cool } };
		String[] pictures = { "excellent", "welldone", "welldone", "goodjob", "goodjob", "cool" };
		for (int i = 0; i < tiers.length; i++) {
			SharedGameData.getInstance().player.setCurrentScore(tiers[i][0]);
			ScoreBoardScene board = new ScoreBoardScene();
			assertEquals("score " + tiers[i][0], tiers[i][1], stars(board));
			assertTrue(pictures[i], shows(board, "score_goal_" + pictures[i] + ".png"));
			assertEquals("playEffect " + tiers[i][2], lastSound());
		}
	}

	@Test
	public void theBestRisesOnlyInItsOwnModeNeverForHalloweenAndIsSaved() throws Exception
	{
		toMenu();
		Player player = SharedGameData.getInstance().player;
		// mode, score; then the classic, time zone and creamy bests after that game's board
		int[][] games = { { 3, 9, 0, 0, 0 }, { 0, 5, 5, 0, 0 }, { 1, 7, 5, 7, 0 }, { 2, 8, 5, 7, 8 }, { 0, 3, 5, 7, 8 } };
		for (int[] game : games) {
			Util.gameModeCurrent = game[0];
			player.setCurrentScore(game[1]);
			new ScoreBoardScene();
			int[] bests = { player.getClassicHighScores(), player.getTimezoneHighScores(), player.getCreamyHighScores() };
			// The failure message is the game's row, which shows which step went wrong.
			assertEquals(Arrays.toString(game), Arrays.toString(Arrays.copyOfRange(game, 2, 5)), Arrays.toString(bests));
		}
		JSONObject saved = savedState();
		assertEquals("5 7 8", saved.getInt("classicHighScores") + " " + saved.getInt("timezoneHighScores") + " "
				+ saved.getInt("creamyHighScores"));
	}

	@Test
	public void retryReplacesTheBoardWithANewGameInTheSameMode()
	{
		GamePlayScene game = startGame("halloweenButton");
		ScoreBoardScene board = untilBoard();
		tap(button(board, "onRetryButtonPressed"));
		assertTrue(scene() instanceof GamePlayScene);
		assertNotSame(game, scene());
		assertEquals(3, Util.gameModeCurrent);
		// The Director's scene stack: retry puts a new game in place of the board, with the choice
		// scene still beneath it.
		List<?> stack = get(Director.getInstance(), "scenes");
		assertTrue(stack.get(stack.size() - 2) instanceof GameChoiceScene);
		assertTrue(logs("Apsalar").contains("event(End_game>Click>Retry)"));
	}

	@Test
	public void shareTakesAScreenshotAndPostsItWithTheGamesTextOrNoPictureWithoutStorage()
	{
		startGame("classicButton");
		Button share = button(untilBoard(), "onFacebookButtonClicked");
		// The first tap comes before storage is mounted and posts with no picture; after mounting,
		// an 800x480 picture is posted. A connector is created for each tap.
		tap(share);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tap(share);
		String post = "updateTimelineWithPic(Join the fun in Cupcake Slicing mania, a soft and sweet action game with moist, "
				+ "creamy and satisfying cupcake carnage!, ";
		String connector = "FacebookConnector(" + activity.getString(R.string.facebook_app_id) + ")";
		assertEquals(Arrays.asList(connector, post + "no picture)", connector, post + "800x480)"), logs("FacebookConnector"));
		assertTrue(logs("Apsalar").contains("event(End_game>Click>FB_share)"));
	}

	/** Taps the feedback button and answers the dialogs with the buttons given (positive or negative). */
	private void feedback(ScoreBoardScene board, int... answers)
	{
		tap(button(board, "onFeedbackButtonClicked"));
		for (int answer : answers) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
			play(0.05);
		}
	}

	@Test
	public void feedbackAsksThenOffersToRateTheApp()
	{
		startGame("classicButton");
		ScoreBoardScene board = untilBoard();
		// Three rounds: No; Yes then No thanks; Yes then Rate app. Only the last one starts the
		// store.
		feedback(board, AlertDialog.BUTTON_NEGATIVE);
		feedback(board, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		feedback(board, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_POSITIVE);
		List<String> answers = new ArrayList<String>();
		for (String event : logs("Apsalar"))
			if (event.startsWith("event(FEEDBACK>CLICK>"))
				answers.add(event.substring(21, event.length() - 1));
		assertEquals(Arrays.asList("No", "Yes", "NoThanks", "Yes", "RateApp"), answers);
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backOnTheBoardReturnsToTheModeChoice()
	{
		startGame("classicButton");
		untilBoard();
		// On the board, back returns to the mode choice rather than asking to quit.
		back();
		assertTrue(scene() instanceof GameChoiceScene);
		assertFalse(activity.isFinishing());
	}
}
