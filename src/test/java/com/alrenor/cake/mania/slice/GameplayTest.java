/*
 * Plays each game mode as a player would and checks the results by reading private fields of the
 * world and HUD layers by reflection: cupcake and flour lists, the tick counter, label lines,
 * sprite frames and visibility. Time moves forward either by idling the main looper or by calling
 * world.onBounceTick(1f) directly. That call counts as one timer tick, so long stretches run
 * without waiting. Sounds and analytics are checked through log lines. Each test starts from a
 * fresh launch with the random seed fixed at 7, so spawns repeat from run to run.
 */
package com.alrenor.cake.mania.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alrenor.cupcakeslicingmania.data.SharedGameData;
import com.alrenor.cupcakeslicingmania.layers.GameOverLayer;
import com.alrenor.cupcakeslicingmania.layers.GamePauseLayer;
import com.alrenor.cupcakeslicingmania.layers.HudLayer;
import com.alrenor.cupcakeslicingmania.layers.WorldLayer;
import com.alrenor.cupcakeslicingmania.modeldrawable.DrawableCupcake;
import com.alrenor.cupcakeslicingmania.modeldrawable.DrawableFlour;
import com.alrenor.cupcakeslicingmania.modeldrawable.ParticleMeteor;
import com.alrenor.cupcakeslicingmania.scenes.GameChoiceScene;
import com.alrenor.cupcakeslicingmania.scenes.GamePlayScene;
import com.alrenor.cupcakeslicingmania.scenes.ScoreBoardScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class GameplayTest extends GameDriver
{
	private GamePlayScene game;
	private WorldLayer world;
	private HudLayer hud;

	/** From the menu as a player: Play, then the mode's button on the mode choice. */
	private void start(String modeButton)
	{
		game = startGame(modeButton);
		world = get(game, "worldLayer");
		hud = get(game, "hudLayer");
	}

	/**
	 * Polls in steps of 0.02 s until done is true and fails once max seconds pass. For example,
	 * max 1.1 allows about 55 steps.
	 */
	private void playUntil(BooleanSupplier done, double max)
	{
		for (double t = 0; !done.getAsBoolean(); t += 0.02) {
			assertTrue("timed out", t < max);
			play(0.02);
		}
	}

	private List<DrawableCupcake> cupcakes()
	{
		return get(world, "drawableCupcakeList");
	}

	private List<DrawableFlour> bags()
	{
		return get(world, "drawableFlourList");
	}

	/**
	 * The world's tick counter goes up by one per timer tick. In time zone the clock shows 120
	 * minus this count.
	 */
	private int ticks()
	{
		return GameDriver.<Integer>get(world, "tickCounter");
	}

	private static List<Node> children(Node node)
	{
		return get(Node.class, node, "children");
	}

	/**
	 * A Label keeps its text in a private lines array. Joining the lines with newlines lets a
	 * multi-line label compare as one string.
	 */
	private static String text(Label label)
	{
		return String.join("\n", (String[]) get(Label.class, label, "lines"));
	}

	private String hudText(String label)
	{
		return text((Label) get(hud, label));
	}

	private Sprite hudSprite(String name)
	{
		return get(hud, name);
	}

	/**
	 * The frame holds no resource id, so the frame bitmap is compared pixel by pixel with a
	 * freshly loaded PNG.
	 */
	private static boolean shows(Sprite sprite, int drawable)
	{
		return ((Texture2D) get(Sprite.class, sprite, "frame")).bitmap.sameAs(Texture2D.makePNG(drawable).bitmap);
	}

	/**
	 * Counts the log lines that exactly equal "playEffect" plus the raw id: one for each time the
	 * effect was started.
	 */
	private int played(int raw)
	{
		int n = 0;
		for (String message : logs("AudioManager"))
			n += message.equals("playEffect " + raw) ? 1 : 0;
		return n;
	}

	private boolean worldHas(Class<?> type)
	{
		for (Node node : children(world))
			if (type.isInstance(node))
				return true;
		return false;
	}

	@Test
	public void classicCupcakesRiseOnEvenTicksInGrowingBatchesAndFlourChanceGrows()
	{
		start("classicButton");
		// Classic starts with a flour chance of 10.
		assertEquals(10, (int) get(world, "enemyChance"));
		// Nothing spawns on tick 1. The first cupcake appears on tick 2 below the screen (y < 0)
		// and rises more than 200 pixels in 0.6 s.
		playUntil(() -> ticks() == 1, 1.1);
		assertTrue(cupcakes().isEmpty());
		playUntil(() -> !cupcakes().isEmpty(), 1.1);
		assertEquals(2, ticks());
		assertEquals(1, cupcakes().size());
		Sprite cupcake = cupcakes().get(0).fullSprite;
		float y = cupcake.getPositionY();
		assertTrue(y < 0);
		play(0.6);
		assertTrue(cupcake.getPositionY() > y + 200);

		// The rest as the timer calls it, tick by tick.
		int[] spawned = new int[411];
		int[] chance = new int[411];
		for (int t = 3; t <= 410; t++) {
			int before = cupcakes().size();
			world.onBounceTick(1f);
			spawned[t] = cupcakes().size() - before;
			chance[t] = get(world, "enemyChance");
		}
		// Odd ticks spawn nothing. Even ticks spawn 1 cupcake up to tick 18, 2 from tick 20 and 3
		// from tick 40 through 400. The chance rises by 1 every 10 ticks, from 11 at tick 10 to 50
		// at tick 400, and stays at 50 after that.
		assertEquals(1, spawned[18]);
		assertEquals(0, spawned[19]);
		assertEquals(2, spawned[20]);
		assertEquals(0, spawned[21]);
		assertEquals(2, spawned[38]);
		assertEquals(3, spawned[40]);
		assertEquals(3, spawned[400]);
		assertEquals(10, chance[9]);
		assertEquals(11, chance[10]);
		assertEquals(49, chance[390]);
		assertEquals(50, chance[400]);
		assertEquals(50, chance[410]);
		assertFalse(bags().isEmpty());
	}

	@Test
	public void aSwipeOverACupcakeSlicesIt()
	{
		start("classicButton");
		// Waits until the cupcake is above y 200, so the whole swipe stroke lies on screen.
		playUntil(() -> !cupcakes().isEmpty() && cupcakes().get(0).fullSprite.getPositionY() > 200, 3);
		DrawableCupcake cupcake = cupcakes().get(0);
		float x = cupcake.fullSprite.getPositionX();
		// After the slice the score is 1 and the cupcake leaves the list. Its whole sprite is
		// replaced by two halves, a splatter and a "+1" label, and one slicing sound plays.
		swipeOver(cupcake.fullSprite);
		play(0.1);
		assertEquals("1", hudText("scoreLabel"));
		assertFalse(cupcakes().contains(cupcake));
		List<Node> shown = children(world);
		assertFalse(shown.contains(cupcake.fullSprite));
		assertTrue(shown.contains(cupcake.leftSprite) && shown.contains(cupcake.rightSprite));
		assertTrue(shown.contains(cupcake.splaterSprite) && shown.contains(cupcake.rewardLabel));
		assertEquals("+1", text(cupcake.rewardLabel));
		assertEquals(1, played(R.raw.go_away_sound));
		play(0.5);
		// Half a second later the halves are more than 25 pixels to each side of where the cupcake
		// was, and the splatter is fading. About 3 s later all four pieces are gone.
		assertTrue(cupcake.leftSprite.getPositionX() < x - 25 && cupcake.rightSprite.getPositionX() > x + 25);
		assertTrue(cupcake.splaterSprite.getAlpha() < 255);
		play(2.6);
		shown = children(world);
		assertFalse(shown.contains(cupcake.leftSprite) || shown.contains(cupcake.rightSprite));
		assertFalse(shown.contains(cupcake.splaterSprite) || shown.contains(cupcake.rewardLabel));
	}

	@Test
	public void missedCupcakesCostLivesAndTheThirdEndsTheGame()
	{
		start("classicButton");
		// Each missed cupcake hides one filled life sprite, first 1, and shows an empty one.
		// Losing the third life opens the game over layer.
		playUntil(() -> !hudSprite("lifeFilledSprite1").isVisible(), 6);
		assertTrue(hudSprite("lifeFilledSprite2").isVisible() && hudSprite("lifeFilledSprite3").isVisible());
		assertTrue(children(hud).contains(hudSprite("lifeEmptySprite1")));
		assertFalse(worldHas(GameOverLayer.class));
		playUntil(() -> !hudSprite("lifeFilledSprite3").isVisible(), 6);
		assertFalse(hudSprite("lifeFilledSprite2").isVisible());
		assertTrue(worldHas(GameOverLayer.class));

		// Back after game over does nothing.
		back();
		assertTrue(scene() == game);
		assertFalse(Director.getInstance().isUIPaused());
		assertEquals(null, get(game, "gamePauseLayer"));
		play(2.1);
		assertTrue(scene() instanceof ScoreBoardScene);
	}

	@Test
	public void touchingAFlourBagBlastsItAndEndsTheGame()
	{
		start("classicButton");
		// Forces ticks until the flour chance yields a bag. With seed 7 this takes the same number
		// of ticks on every run.
		while (bags().isEmpty())
			world.onBounceTick(1f);
		DrawableFlour bag = bags().get(0);
		// Waits until the bag is inside the area of the screen a swipe can reach.
		playUntil(() -> bag.fullSprite.getPositionY() > 100 && bag.fullSprite.getPositionX() > 50 && bag.fullSprite.getPositionX() < 750, 1);
		swipeOver(bag.fullSprite);
		// Touching the bag shows a meteor particle effect, removes the bag and plays the explosion
		// sound. The game over layer appears between 1.4 and 1.6 s later.
		assertTrue(worldHas(ParticleMeteor.class));
		assertTrue(bags().isEmpty());
		assertFalse(children(world).contains(bag.fullSprite));
		assertEquals(1, played(R.raw.flour_bag_explode));
		play(1.4);
		assertFalse(worldHas(GameOverLayer.class));
		play(0.2);
		assertTrue(worldHas(GameOverLayer.class));
		play(2.1);
		assertTrue(scene() instanceof ScoreBoardScene);
	}

	@Test
	public void aBagWhoseFlightEndsLeavesAndOnlyThatBag()
	{
		start("classicButton");
		while (bags().size() < 2)
			world.onBounceTick(1f);
		play(0.3);
		DrawableFlour first = bags().get(0), second = bags().get(1);
		// The end of the second bag's path, as its CallFunc reports it.
		world.onProjectileMovementEnded(second);
		assertEquals(List.of(first), new ArrayList<>(bags()));
		assertFalse(children(world).contains(second.fullSprite));
		assertTrue(children(world).contains(first.fullSprite));
		float y = first.fullSprite.getPositionY();
		play(0.1);
		assertTrue(first.fullSprite.getPositionY() != y);
	}

	@Test
	public void timeZoneCountsDownWithoutLivesOrFlourAndEndsAtZero()
	{
		start("timezoneButton");
		// Time zone starts at 120 and drops by one each tick. Missed cupcakes cost no life, and no
		// flour bags spawn.
		assertEquals("120", hudText("timeLabel"));
		playUntil(() -> ticks() == 2, 2);
		assertEquals("118", hudText("timeLabel"));
		DrawableCupcake first = cupcakes().get(0);
		playUntil(() -> !cupcakes().contains(first), 3);
		assertTrue(hudSprite("lifeFilledSprite1").isVisible());
		assertEquals(0, SharedGameData.getInstance().lifeLost);

		// Forced ticks bring the count to 119, so the clock reads 1. Tick 120 shows 0 and opens
		// game over.
		while (ticks() < 119)
			world.onBounceTick(1f);
		assertEquals("1", hudText("timeLabel"));
		assertTrue(bags().isEmpty());
		assertFalse(worldHas(GameOverLayer.class));
		world.onBounceTick(1f);
		assertEquals("0", hudText("timeLabel"));
		assertTrue(worldHas(GameOverLayer.class));
		play(2.1);
		assertTrue(scene() instanceof ScoreBoardScene);
	}

	private List<DrawableCupcake> bosses()
	{
		List<DrawableCupcake> bosses = new ArrayList<>();
		for (DrawableCupcake cupcake : cupcakes())
			if (cupcake.cupcake.getType() == 2)
				bosses.add(cupcake);
		return bosses;
	}

	@Test
	public void creamyBossSplattersTakeLifePartsAndTheEighthEndsTheGame()
	{
		start("creamyButton");
		Sprite bar = hudSprite("lifeRemaining");
		// The life bar has eight parts and starts full at bar8. Each boss that gets away plays one
		// gunshot and takes one part off the bar. The eighth shot ends the game and hides the bar.
		assertTrue(shows(bar, R.drawable.bar8));
		while (bosses().isEmpty())
			world.onBounceTick(1f);
		playUntil(() -> played(R.raw.cupcake_boss_gunshot) == 1, 1.1);
		assertTrue(shows(bar, R.drawable.bar7));
		while (bosses().size() < 8)
			world.onBounceTick(1f);
		playUntil(() -> worldHas(GameOverLayer.class), 1.1);
		assertEquals(8, played(R.raw.cupcake_boss_gunshot));
		assertFalse(bar.isVisible());
		play(2.1);
		assertTrue(scene() instanceof ScoreBoardScene);
		// At the end of the game the analytics log reports 8 creamy lives lost.
		assertTrue(logs("Apsalar").contains("event(InGame_Stats>, {\"Creamy_mode_lives_lost\":8})"));
	}

	@Test
	public void creamyRestartDuringTheGameOverFadeShowsTheFullBarAgain()
	{
		start("creamyButton");
		while (bosses().size() < 8)
			world.onBounceTick(1f);
		playUntil(() -> worldHas(GameOverLayer.class), 1.1);
		// Restarting while the game over layer fades must bring back the full bar.
		tap((Node) get(hud, "pauseGameButton"));
		tap(pauseButton(2));
		assertTrue(hudSprite("lifeRemaining").isVisible());
		assertTrue(shows(hudSprite("lifeRemaining"), R.drawable.bar8));
	}

	@Test
	public void creamySlicedBossDoesNotSplatterAndMissedCupcakesCostNothing()
	{
		start("creamyButton");
		while (bosses().isEmpty())
			world.onBounceTick(1f);
		Sprite boss = bosses().get(0).fullSprite;
		// Waits at most 0.5 s for the boss to be well inside the screen, so the stroke hits it.
		playUntil(() -> boss.getPositionX() > 50 && boss.getPositionX() < 750 && boss.getPositionY() > 50 && boss.getPositionY() < 430, 0.5);
		swipeOver(boss);
		assertTrue(bosses().isEmpty());
		// With the boss sliced, the next cupcake is let go. This shows that a missed plain cupcake
		// costs nothing in creamy mode.
		DrawableCupcake missed = cupcakes().get(0);
		playUntil(() -> !cupcakes().contains(missed), 3);
		assertEquals(0, played(R.raw.cupcake_boss_gunshot));
		assertEquals(0, SharedGameData.getInstance().lifeLost);
		assertTrue(shows(hudSprite("lifeRemaining"), R.drawable.bar8));
		assertFalse(worldHas(GameOverLayer.class));
	}

	@Test
	public void halloweenUsesItsDrawablesAndLivesAsClassic() throws Exception
	{
		start("halloweenButton");
		// The background is the world's first child. Halloween cupcake images have the prefix
		// h_cupcake_, and each name is turned into a drawable id by reflection on R.drawable.
		assertTrue(shows((Sprite) children(world).get(0), R.drawable.h_gameplay_background));
		playUntil(() -> !cupcakes().isEmpty(), 2.1);
		DrawableCupcake cupcake = cupcakes().get(0);
		String name = cupcake.cupcake.getImagePrefix();
		assertTrue(name.startsWith("h_cupcake_"));
		assertTrue(shows(cupcake.fullSprite, R.drawable.class.getField(name).getInt(null)));
		// Halloween loses lives as classic does, and restarting from the pause layer refills them.
		playUntil(() -> !hudSprite("lifeFilledSprite1").isVisible(), 3);
		back();
		tap(pauseButton(2));
		assertTrue(hudSprite("lifeFilledSprite1").isVisible());
	}

	@Test
	public void hudShowsScoreBestAndChefAndTheMusicButtonMutes() throws Exception
	{
		toMenu();
		// Writes a save with a classic best of 7 before the game starts, so the HUD's best line
		// reads "Best 7".
		try (FileOutputStream out = activity.openFileOutput("userPlayerState", Context.MODE_PRIVATE)) {
			out.write("{\"classicHighScores\":7}".getBytes());
		}
		start("classicButton");
		assertEquals("0", hudText("scoreLabel"));
		assertEquals("Best 7", hudText("highScoreLabel"));
		assertTrue(children(hud).contains(hudSprite("chefSprite")));
		Button music = get(hud, "musicButton");
		Sprite icon = get(Button.class, music, "normal");
		// Each tap toggles mute and switches the button's normal sprite between the pressed and
		// default images.
		tap(music);
		assertTrue(logs("AudioManager").contains("setMute true"));
		assertTrue(shows(icon, R.drawable.button_music_pressed));
		tap(music);
		assertTrue(logs("AudioManager").contains("setMute false"));
		assertTrue(shows(icon, R.drawable.button_music_default));
	}

	/**
	 * Pause layer children by index: 0 resumes, 1 goes to the mode choice, 2 restarts.
	 */
	private Button pauseButton(int index)
	{
		return (Button) children((Node) get(game, "gamePauseLayer")).get(index);
	}

	@Test
	public void pauseFreezesTheGameUntilResumeAndMenuGoesToModeChoice()
	{
		start("classicButton");
		playUntil(() -> !cupcakes().isEmpty(), 2.1);
		Sprite cupcake = cupcakes().get(0).fullSprite;
		tap((Button) get(hud, "pauseGameButton"));
		GamePauseLayer layer = get(game, "gamePauseLayer");
		assertTrue(children(game).contains(layer));
		assertEquals(3, children(layer).size());
		int tick = ticks();
		float y = cupcake.getPositionY();
		// While paused, neither the tick count nor the cupcake's position changes over 1.5 s.
		play(1.5);
		assertEquals(tick, ticks());
		assertEquals(y, cupcake.getPositionY(), 0);

		tap(pauseButton(0));
		assertFalse(children(game).contains(layer));
		play(0.2);
		assertTrue(cupcake.getPositionY() != y);

		// Back opens the pause layer just as the pause button does, and a second back resumes.
		back();
		layer = get(game, "gamePauseLayer");
		assertTrue(children(game).contains(layer));
		y = cupcake.getPositionY();
		play(0.5);
		assertEquals(y, cupcake.getPositionY(), 0);
		back();
		assertFalse(children(game).contains(layer));
		play(0.2);
		assertTrue(cupcake.getPositionY() != y);

		back();
		tap(pauseButton(1));
		assertTrue(scene() instanceof GameChoiceScene);
	}

	@Test
	public void restartStartsTheModeAgainFromZero()
	{
		start("classicButton");
		// Scores one slice and then loses a life, so the restart has both a score and a lost life
		// to undo.
		playUntil(() -> !cupcakes().isEmpty() && cupcakes().get(0).fullSprite.getPositionY() > 200, 3);
		swipeOver(cupcakes().get(0).fullSprite);
		playUntil(() -> !hudSprite("lifeFilledSprite1").isVisible(), 5);
		assertEquals("1", hudText("scoreLabel"));
		back();
		tap(pauseButton(2));
		// Restart sets the score to 0 in both the HUD and Player, refills the lives and removes
		// the empty-life sprite. It also sets the ticks to 0 and empties the cupcake list, so the
		// first spawn comes at tick 2 again.
		assertEquals("0", hudText("scoreLabel"));
		assertEquals(0, SharedGameData.getInstance().player.getCurrentScore());
		assertTrue(hudSprite("lifeFilledSprite1").isVisible());
		assertFalse(children(hud).contains(hudSprite("lifeEmptySprite1")));
		assertEquals(0, ticks());
		assertTrue(cupcakes().isEmpty());
		playUntil(() -> !cupcakes().isEmpty(), 2.1);
		assertEquals(2, ticks());
	}
}
