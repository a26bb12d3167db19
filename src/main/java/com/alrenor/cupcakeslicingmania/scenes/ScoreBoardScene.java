/*
 * Builds the end-of-round score screen, all in the constructor: a static layout of atlas sprites
 * with looping animations, the player's current score, a status graphic, and up to three pulsing
 * stars. While building, it raises the high score for the current game mode, then resets the
 * current score to zero and saves player state. A one-shot blink on the right board ends in a
 * screenshot written to external storage, and the Facebook button reads that file back as a Bitmap
 * to post. One second after building, the scene asks the activity's ad handler for an interstitial
 * and an overlay ad. Retry replaces the scene with a new GamePlayScene, and back pops it.
 */
package com.alrenor.cupcakeslicingmania.scenes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.apsalar.sdk.Apsalar;
import com.alrenor.cake.mania.slice.MainActivity;
import com.alrenor.cake.mania.slice.R;
import com.alrenor.cupcakeslicingmania.data.SharedGameData;
import com.alrenor.cupcakeslicingmania.handlers.AdsHandler;
import com.alrenor.cupcakeslicingmania.modeldrawable.ParticleRotateFlower;
import com.alrenor.cupcakeslicingmania.util.Util;
import com.tkxel.facebook.FacebookConnector;
import com.tkxel.support.handlers.ActionHandler;
import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.grid.StopGrid;
import com.wiyun.engine.actions.grid.Waves3D;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYGridSize;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.File;

public class ScoreBoardScene extends BaseScene {

	/**
	 * The star sprites are fields because getScoreStatusSprite decides later which of them join
	 * the scene. boardRight2Sprite is kept so autoScreenshoot can start its endless blink after
	 * the first one-shot blink.
	 */
	private Sprite star1Sprite, star2Sprite, star3Sprite, boardRight2Sprite;

	/**
	 * Every node is built right here in the constructor; the two background-loading hooks below do
	 * nothing.
	 */
	public ScoreBoardScene() {
		autoRelease(true);
		setContents();
	}
	
	/* (non-Javadoc)
	 * @see com.tkxel.support.scenes.BaseScene#loadInBackground()
	 */
	@Override
	public void loadInBackground() {
	}

	/* (non-Javadoc)
	 * @see com.tkxel.support.scenes.BaseScene#loadPostExecute()
	 */
	@Override
	public void loadPostExecute() {
	}

	/* (non-Javadoc)
	 * @see com.tkxel.support.scenes.BaseScene#onBackButton()
	 */
	@Override
	protected boolean onBackButton() {
		
		((MainActivity)Director.getInstance().getContext()).getAdHandlerReference().setGravity(AdsHandler.GRAVITY_BOTTOM_CENTER);
		// The ad gravity is reset to bottom center before this scene is popped, and the base class
		// still supplies the return value.
		Director.getInstance().popScene();
		return super.onBackButton();
	}
	
	/**
	 * Order matters here: the star sprites must exist before getScoreStatusSprite is called,
	 * because that call adds them as children. The current score must also be read for the label
	 * and the high score before it is reset to zero.
	 */
	private void setContents() {

		Sprite backgroundSprite = ZwoptexManager.makeSprite("score_goal_bg.png");
		backgroundSprite.setPosition(wySize.width / 2.0f, wySize.height / 2.0f);
		addChild(backgroundSprite);
		backgroundSprite.autoRelease(true);

		ParticleRotateFlower splashcupCake = (ParticleRotateFlower) ParticleRotateFlower.make();
		// The particle emitter sits at the top center edge of the screen.
		splashcupCake.setPosition(wySize.width / 2.0f, wySize.height);
		addChild(splashcupCake);
		splashcupCake.autoRelease(true);

		Sprite boardTop1Sprite = ZwoptexManager.makeSprite("score_goal_up1.png");
		boardTop1Sprite.setPosition(wySize.width / 2.0f - 105.0f, wySize.height - 75.0f);
		addChild(boardTop1Sprite);
		boardTop1Sprite.autoRelease(true);

		// This sprite lies exactly over score_goal_up1. Blink(1.0f, 1) toggles its visibility once
		// per second, forever, so the board appears to alternate between the two images.
		Sprite boardTop2Sprite = ZwoptexManager.makeSprite("score_goal_up2.png");
		boardTop2Sprite.setPosition(wySize.width / 2.0f - 105.0f, wySize.height - 75.0f);
		addChild(boardTop2Sprite);
		boardTop2Sprite.autoRelease(true);

		IntervalAction blinkTopInterval = (IntervalAction) Blink.make(1.0f, 1).autoRelease();
		Action blinkTop = (Action) RepeatForever.make(blinkTopInterval).autoRelease();
		boardTop2Sprite.runAction(blinkTop);

		Sprite boardBottom1Sprite = ZwoptexManager.makeSprite("score_goal_down1.png");
		boardBottom1Sprite.setPosition(wySize.width / 2.0f - 100.0f, 18.0f);
		addChild(boardBottom1Sprite);
		boardBottom1Sprite.autoRelease(true);

		Sprite boardBottom2Sprite = ZwoptexManager.makeSprite("score_goal_down2.png");
		boardBottom2Sprite.setPosition(wySize.width / 2.0f - 100.0f, 18.0f);
		addChild(boardBottom2Sprite);
		boardBottom2Sprite.autoRelease(true);

		IntervalAction blinkBottomInterval = (IntervalAction) Blink.make(1.0f, 1).autoRelease();
		Action blinkBottom = (Action) RepeatForever.make(blinkBottomInterval).autoRelease();
		boardBottom2Sprite.runAction(blinkBottom);

		Sprite boardRight1Sprite = ZwoptexManager.makeSprite("score_goal_right1.png");
		// On an 800x480 surface this gives x = 800 - 200 - 28 = 572 and y = 480 / 2.3 - 5 ≈ 203.7.
		// The overlay sprite at the next position must use the same values to line up.
		boardRight1Sprite.setPosition(wySize.width - wySize.width / 4.0f - 28.0f, wySize.height / 2.3f - 5.0f);
		addChild(boardRight1Sprite);
		boardRight1Sprite.autoRelease(true);

		boardRight2Sprite = ZwoptexManager.makeSprite("score_goal_right2.png");
		boardRight2Sprite.setPosition(wySize.width - wySize.width / 4.0f - 28.0f, wySize.height / 2.3f - 5.0f);
		addChild(boardRight2Sprite);
		boardRight2Sprite.autoRelease(true);

		IntervalAction blinkRightInterval = (IntervalAction) Blink.make(1.0f, 1).autoRelease();
		// CallFunc looks up the callback by its name string, so renaming autoScreenshoot means
		// changing this string too.
		CallFunc takeSnapFunc = (CallFunc) CallFunc.make(this, "autoScreenshoot").autoRelease();
		// The right board blinks once for about one second, and only then does the screenshot
		// callback run. This gives the rest of the layout time to be on screen before it is
		// captured.
		Sequence snapSeq = (Sequence) Sequence.make(blinkRightInterval, takeSnapFunc).autoRelease();
		boardRight2Sprite.runAction(snapSeq);

		Sprite twistSprite = ZwoptexManager.makeSprite("score_goal_twist.png");
		twistSprite.setPosition(wySize.width / 8.0f + 20.0f, wySize.height - twistSprite.getHeight() / 2.0f);
		addChild(twistSprite);
		twistSprite.autoRelease(true);

		// The sprite swings from -10 to 10 degrees in 0.2 s, and RepeatForever restarts the swing
		// every cycle.
		RotateTo twistRotate1 = RotateTo.make(0.2f, -10.0f, 10.0f);
		twistRotate1.autoRelease();
		Action rotateTwist = (Action) RepeatForever.make(twistRotate1).autoRelease();
		twistSprite.runAction(rotateTwist);

		Sprite tiledCakeSprite = ZwoptexManager.makeSprite("score_goal_tiledcake.png");
		tiledCakeSprite.setPosition(wySize.width / 1.55f, wySize.height / 8.0f - 10.0f);
		addChild(tiledCakeSprite);
		tiledCakeSprite.autoRelease(true);

		RotateTo twistRotate2 = RotateTo.make(0.2f, -10.0f, 10.0f);
		twistRotate2.autoRelease();
		Action rotateCake = (Action) RepeatForever.make(twistRotate2).autoRelease();
		tiledCakeSprite.runAction(rotateCake);
		
		/* Select a random cake giff */
		int cakeID = Util.getRandomIntWithRange(1, 4);
		// The random number is appended to the base name, so each visit can show a different
		// score_goal_cake image.
		String resourceName = "score_goal_cake" + cakeID;
		
		Sprite cupcakeSprite = ZwoptexManager.makeSprite(resourceName + ".png");
		// Centering at half its own size puts the sprite's lower-left corner at the screen origin.
		cupcakeSprite.setPosition(cupcakeSprite.getWidth() / 2.0f, cupcakeSprite.getHeight() / 2.0f);
		addChild(cupcakeSprite);
		cupcakeSprite.autoRelease(true);

		Button fbButton = Button.make(ZwoptexManager.makeSprite("button_fb.png"),
				ZwoptexManager.makeSprite("button_fb.png"), null, null, this, "onFacebookButtonClicked");
		fbButton.setPosition(cupcakeSprite.getWidth() / 2.4f, wySize.height - cupcakeSprite.getHeight() / 1.6f);
		addChild(fbButton);
		fbButton.autoRelease(true);

		Sprite baloonSprite = ZwoptexManager.makeSprite("score_goal_baloon.png");
		baloonSprite.setRotation(-35.0f);

		// The balloon starts tilted at -35 degrees on the right edge. The sequence below moves it
		// left over 5 s and then rotates it upright over 2 s.
		baloonSprite.setPosition(wySize.width, wySize.height - cupcakeSprite.getHeight() / 2.5f);
		addChild(baloonSprite);
		baloonSprite.autoRelease(true);

		RotateTo baloonRotateAction = RotateTo.make(2.0f, -35.0f, 0.0f);
		baloonRotateAction.autoRelease();
		MoveTo baloonMoveAction = MoveTo.make(5.0f, wySize.width, wySize.height - cupcakeSprite.getHeight() / 2.5f,
				wySize.width / 2.0f - cupcakeSprite.getWidth() / 2.0f - 20.0f,
				wySize.height - cupcakeSprite.getHeight() / 2.5f);

		Action moveAndRotate = (Action) Sequence.make(baloonMoveAction, baloonRotateAction).autoRelease();
		baloonSprite.runAction(moveAndRotate);

		// Waves3D distorts the sprite on a 12x20 grid for 4 s, with amplitude 30 and 3 waves.
		// StopGrid then clears the grid before the next pass. This loop runs alongside the
		// move-and-rotate sequence on the same sprite.
		IntervalAction waveInterval = (IntervalAction) Waves3D.make(4.0f, WYGridSize.make(12, 20), 30.0f, 3)
				.autoRelease();
		IntervalAction seq = (IntervalAction) Sequence.make(waveInterval,
				(FiniteTimeAction) StopGrid.make().autoRelease()).autoRelease();
		Action repeat = (Action) RepeatForever.make(seq).autoRelease();

		baloonSprite.runAction(repeat);

		Sprite star1DisabledSprite = ZwoptexManager.makeSprite("score_goal_disabled_star.png");
		star1DisabledSprite.setPosition(wySize.width / 2.0f - 55.0f, wySize.height / 2.4f
				- star1DisabledSprite.getHeight());
		addChild(star1DisabledSprite);
		star1DisabledSprite.autoRelease(true);

		// The star is created but not added here; only getScoreStatusSprite adds it, above the
		// disabled star that is always shown.
		star1Sprite = ZwoptexManager.makeSprite("score_goal_star1.png");
		star1Sprite.setPosition(wySize.width / 2.0f - 55.0f, wySize.height / 2.4f - star1Sprite.getHeight());
		star1Sprite.autoRelease(true);

		// The star scales up by 1.2 in 0.5 s and back down through its reverse. The second and
		// third stars use 0.3 s and 0.1 s, so each pulses at a different speed.
		IntervalAction star1ScaleBy = (IntervalAction) ScaleBy.make(0.5f, 1.2f).autoRelease();
		IntervalAction star1Reverse = (IntervalAction) star1ScaleBy.reverse().autoRelease();

		IntervalAction star1Seq = (IntervalAction) Sequence.make(star1ScaleBy, star1Reverse).autoRelease();
		Action star1Repeat = (Action) RepeatForever.make(star1Seq).autoRelease();
		star1Sprite.runAction(star1Repeat);

		Sprite star2DisabledSprite = ZwoptexManager.makeSprite("score_goal_disabled_star.png");
		// Stars are spaced one star1 width apart along x, starting at 55 px left of center.
		star2DisabledSprite.setPosition(wySize.width / 2.0f - 55.0f + star1Sprite.getWidth(), wySize.height / 2.4f
				- star2DisabledSprite.getHeight());
		addChild(star2DisabledSprite);
		star2DisabledSprite.autoRelease(true);

		star2Sprite = ZwoptexManager.makeSprite("score_goal_star2.png");
		star2Sprite.setPosition(wySize.width / 2.0f - 55.0f + star1Sprite.getWidth(), wySize.height / 2.4f
				- star2Sprite.getHeight());
		star2Sprite.autoRelease(true);

		IntervalAction star2ScaleBy = (IntervalAction) ScaleBy.make(0.3f, 1.2f).autoRelease();
		IntervalAction star2Reverse = (IntervalAction) star2ScaleBy.reverse().autoRelease();

		IntervalAction star2Seq = (IntervalAction) Sequence.make(star2ScaleBy, star2Reverse).autoRelease();
		Action star2Repeat = (Action) RepeatForever.make(star2Seq).autoRelease();
		star2Sprite.runAction(star2Repeat);

		Sprite star3DisabledSprite = ZwoptexManager.makeSprite("score_goal_disabled_star.png");
		star3DisabledSprite.setPosition(wySize.width / 2.0f - 55.0f + star1Sprite.getWidth() * 2.0f, wySize.height
				/ 2.4f - star3DisabledSprite.getHeight());
		addChild(star3DisabledSprite);
		star3DisabledSprite.autoRelease(true);

		star3Sprite = ZwoptexManager.makeSprite("score_goal_star3.png");
		star3Sprite.setPosition(wySize.width / 2.0f - 55.0f + star1Sprite.getWidth() * 2.0f, wySize.height / 2.4f
				- star3Sprite.getHeight());
		star3Sprite.autoRelease(true);

		IntervalAction star3ScaleBy = (IntervalAction) ScaleBy.make(0.1f, 1.2f).autoRelease();
		IntervalAction star3Reverse = (IntervalAction) star3ScaleBy.reverse().autoRelease();

		IntervalAction star3Seq = (IntervalAction) Sequence.make(star3ScaleBy, star3Reverse).autoRelease();
		Action star3Repeat = (Action) RepeatForever.make(star3Seq).autoRelease();
		star3Sprite.runAction(star3Repeat);

		Button retryButton = Button.make(ZwoptexManager.makeSprite("button_retry_default.png"),
				ZwoptexManager.makeSprite("button_retry_pressed.png"), null, null, this, "onRetryButtonPressed");

		// Dividing the width by 2.7 instead of 2 lets part of the button hang past the right edge
		// before the 40 px inset.
		retryButton.setPosition(wySize.width - retryButton.getWidth() / 2.7f - 40.0f, retryButton.getHeight() / 2.0f);
		addChild(retryButton);
		retryButton.autoRelease(true);

		// The title's color is 254, 211, 73 and auto-fit is on; the score value is a separate
		// label placed to its right.
		Label scoresTitleLabel = Label.make("Score ", 50.0f, "handsean.ttf", false, 0.0f);
		scoresTitleLabel.setPosition(wySize.width / 2.0f - 80.0f, wySize.height / 1.7f + 15.0f);
		scoresTitleLabel.setColor(WYColor3B.make(254, 211, 73));
		scoresTitleLabel.setAutoFit(true);
		addChild(scoresTitleLabel);
		scoresTitleLabel.autoRelease(true);

		// Besides returning the resource name, this call adds the earned star sprites and plays a
		// sound, so it runs only once per scene.
		Sprite scoreStatusSprite = ZwoptexManager.makeSprite(getScoreStatusSprite(SharedGameData.getInstance().player
				.getCurrentScore()) + ".png");
		scoreStatusSprite.setPosition(wySize.width / 1.8f - 50.0f, wySize.height / 2.3f);
		addChild(scoreStatusSprite);
		scoreStatusSprite.autoRelease(true);

		// The label text is fixed here, before the score is reset to zero a few lines below.
		Label scoreCountLabel = Label.make(SharedGameData.getInstance().player.getCurrentScore() + "", 60.0f,
				"kabelu.ttf", false, 0.0f);

		// Update high scores
		if (Util.gameModeCurrent == 0) {
			// Modes 0, 1 and 2 each keep their own high score, which is replaced only when the
			// current score is strictly greater. Any other mode value leaves every high score
			// unchanged.
			if (SharedGameData.getInstance().player.getClassicHighScores() < SharedGameData.getInstance().player
					.getCurrentScore()) {

				SharedGameData.getInstance().player
						.setClassicHighScores(SharedGameData.getInstance().player.getCurrentScore());
			}
		}

		else if (Util.gameModeCurrent == 1) {
			if (SharedGameData.getInstance().player.getTimezoneHighScores() < SharedGameData.getInstance().player
					.getCurrentScore()) {

				SharedGameData.getInstance().player
						.setTimezoneHighScores(SharedGameData.getInstance().player.getCurrentScore());
			}
		}

		else if (Util.gameModeCurrent == 2) {

			if (SharedGameData.getInstance().player.getCreamyHighScores() < SharedGameData.getInstance().player
					.getCurrentScore()) {

				SharedGameData.getInstance().player
						.setCreamyHighScores(SharedGameData.getInstance().player.getCurrentScore());
			}
		}

		addFeedbackButton();
		// The score is cleared and saved only after the label text and the high-score comparison
		// have used it.
		SharedGameData.getInstance().player.setCurrentScore(0);
		SharedGameData.getInstance().savePlayerState();

		// With the anchor at x = 0, the label grows rightward from its position as the number gets
		// more digits.
		scoreCountLabel.setAnchorX(0.0f);
		scoreCountLabel.setPosition(wySize.width / 1.65f - 70.0f, wySize.height / 1.65f + 10.0f);
		scoreCountLabel.setColor(WYColor3B.make(250, 250, 250));
		addChild(scoreCountLabel);
		scoreCountLabel.autoRelease(true);

		// The sequence runs on the scene itself and calls onDelayedCallback by name after a
		// one-second wait.
		DelayTime delayedAction = (DelayTime) DelayTime.make(1.0f).autoRelease();
		CallFunc delayedTimeCallFunc = (CallFunc) CallFunc.make(this, "onDelayedCallback").autoRelease();
		IntervalAction delayedActionSequence = Sequence.make(delayedAction, delayedTimeCallFunc);
		runAction(delayedActionSequence);
	}

	/**
	 * Adds the feedback button on the board
	 */
	private void addFeedbackButton() {
		// Unlike the atlas sprites, this button is built from drawable resource ids and uses the
		// same image for both states. It sits at the top right, 130 px below the top edge.
		Button feedbackButton = Button.make(R.drawable.button_feedback_default,
				R.drawable.button_feedback_default, this, "onFeedbackButtonClicked");
		feedbackButton.setPosition(wySize.width - feedbackButton.getWidth() / 2.0f - 10.0f, wySize.height
				- feedbackButton.getHeight() / 2.0f - 100.0f - 30.0f);
		addChild(feedbackButton);
		feedbackButton.autoRelease(true);
		feedbackButton.runAction(new ActionHandler().getRepeatingRotateAction(0.5f, 15));
	}

	/**
	 * This method is invoked through CallFunc after the first blink. It captures the screen, then
	 * switches the right board to a permanent blink.
	 */
	public void autoScreenshoot() {
		takeScreenShot();
		IntervalAction blinkRightInterval = (IntervalAction) Blink.make(1.0f, 1).autoRelease();
		Action blinkRight = (Action) RepeatForever.make(blinkRightInterval).autoRelease();
		boardRight2Sprite.runAction(blinkRight);
	}

	public void onRetryButtonPressed() {
		// A fresh GamePlayScene is made for each retry, with a one-second transition, and the
		// analytics event is recorded afterward.
		Director.getInstance().replaceScene(TransitionScene.make(1, new GamePlayScene()));

		/* Tracking retry button event with apsalar */
		Apsalar.event("End_game>Click>Retry");
	}

	public void onFacebookButtonClicked() {
		// A new screenshot is taken just before the file is decoded, so the posted image reflects
		// the current screen. Posting happens on the activity's UI thread, and the bitmap may be
		// null when storage is not mounted.
		takeScreenShot();
		final Bitmap bitmap = makeBitmap();
		((MainActivity) Director.getInstance().getContext()).runOnUiThread(new Runnable() {
			public void run() {
				FacebookConnector connector = new FacebookConnector(Director.getInstance().getContext().getResources()
						.getString(R.string.facebook_app_id), (MainActivity) Director.getInstance().getContext(),
						Director.getInstance().getContext());
				connector
						.updateTimelineWithPic(
								"Join the fun in Cupcake Slicing mania, a soft and sweet action game with moist, creamy and satisfying cupcake carnage!",
								bitmap);
			}
		});

		/* Tracking fb share button event with apsalar. */
		Apsalar.event("End_game>Click>FB_share");
	}

	public void onFeedbackButtonClicked() {
		((MainActivity) Director.getInstance().getContext()).adsHandler.showNuttyFeedbackDialog();
	}

	/**
	 * Invoked by name from the delayed sequence built at the end of setContents.
	 */
	public void onDelayedCallback() {
		((MainActivity) Director.getInstance().getContext()).adsHandler.showChartBoostInterstitial("cb_end_loop");
		((MainActivity) Director.getInstance().getContext()).adsHandler.showOverlayNuttyAd();
	}

	/**
	 * The capture is written only when external storage reports MEDIA_MOUNTED; in any other state
	 * nothing happens. The path must match the one makeBitmap reads.
	 */
	private void takeScreenShot() {
		if (!android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
		} else {
			Director.getInstance().makeScreenshot(
					Environment.getExternalStorageDirectory().getPath() + "/WiEngine/cakemaniasliceit.png");
		}
	}

	/**
	 * Reads the screenshot from the same path. If decoding returns null, for example because the
	 * file is absent, the launcher icon is used instead. When storage is not mounted the method
	 * returns null.
	 */
	private Bitmap makeBitmap() {
		Bitmap bitmap = null;
		if (!android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
		} else {
			File f = new File(Environment.getExternalStorageDirectory().getPath()
					+ "/WiEngine/cakemaniasliceit.png");
			bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
			if (bitmap == null) {

				bitmap = BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(),
						com.tkxel.ads.R.drawable.ic_launcher);
			}
		}
		return bitmap;
	}

	/**
	 * Method that selects score status sprites on the basis of numeric score
	 * 
	 * @param score
	 *            Score to be displayed
	 * @return String Returns the resource name of sprite that depicts the
	 *         current score's status
	 */
	public String getScoreStatusSprite(int score) {
		// Thresholds run from highest to lowest: above 15 earns three stars, 11 to 15 two, 6 to 10
		// one, and 5 or less, including zero, none. For example, a score of 12 fails the first
		// test and passes the second, giving "score_goal_welldone", star1 and star2, and the
		// well-done sound.
		String statusSpriteResourceName = "score_goal_cool";
		if (score > 15) {
			statusSpriteResourceName = "score_goal_excellent";
			addChild(star1Sprite);
			addChild(star2Sprite);
			addChild(star3Sprite);
			SharedGameData.getInstance().soundHandler.playExellentSound();
		} else if (score > 10) {
			statusSpriteResourceName = "score_goal_welldone";
			addChild(star1Sprite);
			addChild(star2Sprite);
			SharedGameData.getInstance().soundHandler.playWellDoneSound();
		} else if (score > 5) {
			statusSpriteResourceName = "score_goal_goodjob";
			addChild(star1Sprite);
			SharedGameData.getInstance().soundHandler.playGoodJobSound();
		} else {
			SharedGameData.getInstance().soundHandler.playCoolSound();
		}
		return statusSpriteResourceName;
	}
}
