/*
 * Drives the main menu through GameDriver's helpers and checks what it shows and does: the loading
 * screen and welcome note at launch, the Play and More fun buttons, the quit prompt on back, the
 * four mode buttons and the help scene. Tests read private fields by name through get and read the
 * log lines the SDK stubs write through logs, so renaming such a field or changing a logged text
 * breaks them. Tests that call toMenu start at the menu; the launch test does not call it and
 * checks the state before that.
 */
package com.alrenor.cake.mania.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.alrenor.cupcakeslicingmania.scenes.GameChoiceScene;
import com.alrenor.cupcakeslicingmania.scenes.GamePlayScene;
import com.alrenor.cupcakeslicingmania.scenes.HelpScene;
import com.alrenor.cupcakeslicingmania.scenes.MainScene;
import com.alrenor.cupcakeslicingmania.util.Util;
import com.google.ads.AdView;
import com.tkxel.support.scenes.BaseMainScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYRect;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends GameDriver
{
	@Test
	public void playOpensTheModeChoice()
	{
		toMenu();
		MainScene menu = (MainScene) scene();
		// Play changes scene only after a delay, so the test plays half a second before it checks
		// the scene.
		tap((Button) get(menu, "playGameButton"));
		play(0.5);
		assertTrue(scene() instanceof GameChoiceScene);
		assertTrue(logs("Apsalar").contains("event(Main_Menu>Click>Play)"));
	}

	private static List<Node> children(Node node)
	{
		// The class argument reads the children field declared in Node, the nodes attached under
		// this one, which the tests treat as what is on screen.
		return get(Node.class, node, "children");
	}

	private static List<Node> dialogs()
	{
		// Dialogs are kept on the Director singleton rather than on a scene, so the welcome note
		// and quit prompt are looked up here.
		return get(Director.getInstance(), "dialogs");
	}

	/** The text of every label under the node, a line each. */
	private static String text(Node node)
	{
		// Depth-first: a Label gives its own lines first, then each child's non-empty text follows
		// on a new line, e.g. a prompt whose labels read "Yes" and "No!" gives "Yes\nNo!"; any
		// other node starts from "".
		String text = node instanceof Label ? String.join("\n", (String[]) get(node, "lines")) : "";
		for (Node child : children(node))
			if (!text(child).isEmpty())
				text += (text.isEmpty() ? "" : "\n") + text(child);
		return text;
	}

	private static float[] centre(Node node)
	{
		// The centre is in world coordinates, the same space that tap and fling take.
		WYRect box = node.getBoundingBoxRelativeToWorld();
		return new float[] { box.x + box.width / 2, box.y + box.height / 2 };
	}

	@Test
	public void launchShowsLoadingThenTheMenuAfterTheWelcomeNote()
	{
		// No toMenu here, so the scene is still the one the game launched with and the loading
		// screen is still attached.
		MainScene menu = (MainScene) scene();
		Node loading = get(BaseMainScene.class, menu, "loadingScreen");
		assertTrue(children(menu).contains(loading));
		assertEquals("Loading...", text(loading));

		play(1);
		Button playButton = get(menu, "playGameButton");
		List<Node> shown = children(menu);
		assertFalse(shown.contains(loading));
		assertEquals(5, shown.size()); // background, title, fireworks and the two buttons
		assertTrue(shown.contains(playButton) && shown.contains(get(menu, "moreFunButton")));
		Node welcome = get(menu, "welcomeDialog");
		assertTrue(dialogs().contains(welcome));
		assertEquals("Welcome !\nENJOY\nYour\nSlicing with Us.", text(welcome));
		// While the welcome note is up, a tap on Play leaves the menu in place.
		tap(playButton);
		play(0.5);
		assertSame(menu, scene());

		// A second later the note is gone, music and ads have started and the same Play tap now
		// opens the mode choice.
		play(1);
		assertFalse(dialogs().contains(welcome));
		assertTrue(logs("AudioManager").contains("playBackgroundMusic " + R.raw.background_loop_cupcake_slice));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdView);
		assertTrue(logs("Airpush").contains("startSmartWallAd()"));
		assertTrue(logs("NuttyAds").stream().anyMatch(m -> m.startsWith("loadOverlayAds(")));
		tap(playButton);
		play(0.5);
		assertTrue(scene() instanceof GameChoiceScene);
	}

	@Test
	public void flingFromPlaySendsTheButtonDownBeforeTheModeChoice()
	{
		toMenu();
		Button playButton = get(scene(), "playGameButton");
		float[] at = centre(playButton);
		// A fling that starts on Play and moves away pulls the button more than 100 down within
		// 0.15 s, yet the scene changes only by 0.35 s and the Play event is logged once.
		fling(at[0], at[1], at[0] - 300, at[1] + 150);
		play(0.15);
		assertTrue(scene() instanceof MainScene);
		assertTrue(playButton.getPositionY() < at[1] - 100);
		play(0.2);
		assertTrue(scene() instanceof GameChoiceScene);
		assertEquals(1, logs("Apsalar").stream().filter("event(Main_Menu>Click>Play)"::equals).count());
	}

	@Test
	public void moreFunOpensTheStoreOrSaysItIsMissing()
	{
		toMenu();
		Button moreFun = get(scene(), "moreFunButton");
		tap(moreFun);
		play(0.5);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Sample Studio", intent.getDataString());
		assertTrue(logs("Apsalar").contains("event(Main_Menu>Click>MoreFun)"));

		// With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
		// no activity resolves, so the second tap goes down the not-found path and shows the
		// toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(moreFun);
		play(0.5);
		assertEquals("Google Store App not found!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksToQuitAndOnlyYesEndsTheGame()
	{
		toMenu();
		back();
		assertEquals(1, dialogs().size());
		assertEquals("Do you want to Quit?\nYes\nNo!", text(dialogs().get(0)));
		tap(500, 200); // No
		assertTrue(dialogs().isEmpty());
		back();
		// The second back closes the prompt the first one opened, so no dialog remains and the
		// activity keeps running.
		back();
		assertTrue(dialogs().isEmpty());
		assertFalse(activity.isFinishing());

		// The menu takes gestures again: a fling that ends on Play.
		float[] at = centre((Node) get(scene(), "playGameButton"));
		// This fling starts off the button and ends on Play, and it still opens the mode choice.
		fling(at[0] - 300, at[1] + 200, at[0], at[1]);
		play(0.5);
		assertTrue(scene() instanceof GameChoiceScene);

		// The first back returns to the menu and the second opens the quit prompt again.
		back();
		back();
		tap(300, 200); // Yes
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachModeDropsItsCakeThenOpensItsGame()
	{
		toMenu();
		tap((Node) get(scene(), "playGameButton"));
		play(0.5);
		Scene choice = scene();
		String[] buttons = { "classicButton", "timezoneButton", "creamyButton", "halloweenButton" };
		String[] events = { "Classic_mode", "Time_mode", "Creamy_mode", "Halloween_mode" };
		for (int mode = 0; mode < 4; mode++) {
			// Reset to -1 so the check below proves that this mode's button set the mode; modes
			// are 0 to 3 in the order of buttons.
			Util.gameModeCurrent = -1;
			float[] at = centre((Node) get(choice, buttons[mode]));
			// Even modes are chosen by a tap and odd ones by a downward fling, so both gestures
			// are covered.
			if (mode % 2 == 0)
				tap(at[0], at[1]);
			else
				fling(at[0], at[1], at[0], at[1] + 200);
			// At 0.4 s the choice scene still shows while the cake drops; by 0.7 s the game has
			// started.
			play(0.4);
			assertSame(choice, scene());
			play(0.3);
			assertTrue(scene() instanceof GamePlayScene);
			assertEquals(mode, Util.gameModeCurrent);
			assertTrue(logs("Apsalar").contains("event(Modes_Menu>Click>" + events[mode] + ")"));
			back();
			// Back opens the pause layer, and its Menu at (400, 240) returns to the same choice
			// scene for the next mode.
			tap(400, 240); // the pause layer's Menu
			assertSame(choice, scene());
		}
		back();
		assertTrue(scene() instanceof MainScene);
	}

	@Test
	public void helpShowsItsNoteAndBackPopsIt()
	{
		toMenu();
		Scene menu = scene();
		// The help scene is pushed straight onto the Director's stack, so back must pop it and
		// return to the menu with no dialog left.
		Director.getInstance().pushScene(new HelpScene());
		play(0.1);
		assertNotEquals(menu, scene());
		assertEquals("HELP UNDER DISCUSSION\nPRESS BACK BUTTON", text(scene()));
		back();
		assertSame(menu, scene());
		assertTrue(dialogs().isEmpty());
	}
}
