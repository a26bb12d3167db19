/*
 * Builds the in-game heads-up display: a randomly chosen chef portrait, score and best-score
 * labels, pause and music buttons, and a life display that depends on the game mode. The layout is
 * fixed once in the constructor from Util.gameModeCurrent. Mode 2 gets a single bar sprite that
 * showLifeGrid steps through frames, and other modes get three life icons that addLifeEmptySprite
 * swaps, with mode 1 adding a pulsing countdown label. The game then drives the layer through its
 * update methods and setDefaultValues. Pause and game-over events go out to the listener given at
 * construction, and the music button writes the shared isSoundOn flag.
 */
package com.alrenor.cupcakeslicingmania.layers;

import com.alrenor.cake.mania.slice.R;
import com.alrenor.cupcakeslicingmania.data.SharedGameData;
import com.alrenor.cupcakeslicingmania.util.Util;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class HudLayer extends Layer {
	private Button pauseGameButton, musicButton;
	private Label highScoreLabel, scoreLabel, timeLabel;
	private Sprite chefSprite, lifeFilledSprite1, lifeFilledSprite2,
			lifeFilledSprite3, lifeEmptySprite1, lifeEmptySprite2,
			lifeEmptySprite3, lifeRemaining;
	private WYSize wySize;
	/**
	 * Set once in the constructor and receives pause clicks and executeGameOver calls.
	 */
	private PauseButtonClickListener pauseButtonClickListener;

	public HudLayer(PauseButtonClickListener pauseButtonClickListener) {
		this.pauseButtonClickListener = pauseButtonClickListener;
		// Window size is read before addViews because every position there is computed from its
		// width and height.
		wySize = Director.getInstance().getWindowSize();
		autoRelease(true);
		addViews();
	}

	private void addViews() {
		String chefResourceName;
		// Chef Sprite
		int randChefNo = Util.getRandomIntWithRange(1, 4);
		if (randChefNo <= 2) {
			chefResourceName = "chef_boy" + randChefNo;
		} else {
			chefResourceName = "chef_girl" + randChefNo;
		}

		chefSprite = ZwoptexManager.makeSprite(chefResourceName + ".png");
		// Sprites are centre-anchored, so half the width plus 5 puts the left edge 5 px in from
		// the window edge and the top edge 10 px below the window top.
		chefSprite.setPosition(chefSprite.getWidth() / 2 + 5, wySize.height
				- chefSprite.getHeight() / 2 - 10);
		addChild(chefSprite);
		chefSprite.autoRelease(true);
		// Score label
		scoreLabel = Label.make("0", 50, "itckrist.ttf", false, 0);
		// Anchor X of 0 pins the left edge just past the chef portrait, so the score grows
		// rightwards as digits are added.
		scoreLabel.setAnchorX(0);
		scoreLabel.setPosition(
				(chefSprite.getWidth() + 20),
				wySize.height - scoreLabel.getHeight()
						/ 2);
		scoreLabel.setColor(WYColor3B.make(23, 79, 196));
		addChild(scoreLabel);
		scoreLabel.autoRelease(true);

		// Starts empty and gets "Best N" only when the stored best for the current mode is above
		// zero, so a player with no best score sees no text here.
		highScoreLabel = Label.make("", 25, "kabelu.ttf", false, 0);
		highScoreLabel.setAnchorX(0);
		highScoreLabel.setPosition(
				(chefSprite.getWidth() + 10), wySize.height
						- scoreLabel.getHeight() - highScoreLabel.getHeight()
						/ 2 - 20);
		highScoreLabel.setColor(WYColor3B.make(220, 220, 220));
		addChild(highScoreLabel);
		highScoreLabel.autoRelease(true);
		// The player's stored state is loaded before the high-score getters below read from it.
		SharedGameData.getInstance().loadPlayerState();
		// Modes 0, 1 and 2 each read their own high-score getter, and any other mode leaves the
		// label empty.
		if(Util.gameModeCurrent == 0){
			if(SharedGameData.getInstance().player.getClassicHighScores() > 0)
				highScoreLabel.setText("Best " + SharedGameData.getInstance().player.getClassicHighScores());
		}else if(Util.gameModeCurrent == 1){
			if(SharedGameData.getInstance().player.getTimezoneHighScores() > 0)
				highScoreLabel.setText("Best " + SharedGameData.getInstance().player.getTimezoneHighScores());
		}else if(Util.gameModeCurrent == 2){
			if(SharedGameData.getInstance().player.getCreamyHighScores() > 0)
				highScoreLabel.setText("Best " + SharedGameData.getInstance().player.getCreamyHighScores());
		}

		// Pause game button
		pauseGameButton = Button.make(ZwoptexManager
				.makeSprite("button_pause_default.png"), ZwoptexManager
				.makeSprite("button_pause_default.png"), null, null, this,
				"onPauseGameButtonClicked");
		// Bottom-right corner, 10 px in from both edges; the same image is passed for the first
		// two button states.
		pauseGameButton
				.setPosition(wySize.width - pauseGameButton.getWidth() / 2 - 10,
						pauseGameButton.getHeight() / 2 + 10);
		addChild(pauseGameButton);
		pauseGameButton.autoRelease(true);

		// Game music button
		musicButton = Button
				.make(R.drawable.button_music_default,
						R.drawable.button_music_default, this,
						"onMusicButtonClicked");
		// Placed left of the pause button, offset by the pause button's full width plus 45 px.
		musicButton.setPosition(wySize.width - pauseGameButton.getWidth() - 45,
				musicButton.getHeight() / 2 + 15);
		addChild(musicButton);
		musicButton.autoRelease(true);

		// When sound is already off, the pressed texture is set now so the icon matches isSoundOn
		// before any click.
		if (!SharedGameData.getInstance().isSoundOn) {
			musicButton.setTexture(Texture2D.makePNG(R.drawable.button_music_pressed), null, null, null);
		}

		// Mode 2 starts its bar at frame bar8, and showLifeGrid steps it down from there.
		if (Util.gameModeCurrent == 2){
			lifeRemaining = Sprite.make(R.drawable.bar8);
			lifeRemaining.setPosition(
					wySize.width - lifeRemaining.getWidth() / 2 - 5, wySize.height
					- lifeRemaining.getHeight()/2 - 10);
			addChild(lifeRemaining);
			this.setVisible(true);
			lifeRemaining.autoRelease();
		} else {
			// Life filled sprite 1
			lifeFilledSprite1 = ZwoptexManager
					.makeSprite("life_icon_filled.png");

			// Empty life sprite 1
			lifeEmptySprite1 = ZwoptexManager.makeSprite("life_icon_empty.png");

			// Icons run leftwards from the right edge with 5 px gaps: with icon width 40 on an
			// 800-wide window, the x centres are 760, 715 and 670. Empty icons are only created
			// here and are added to the layer later by addLifeEmptySprite.
			lifeFilledSprite1.setPosition(
					wySize.width - lifeFilledSprite1.getWidth(), wySize.height
							- lifeFilledSprite1.getHeight() / 2 - 15);
			addChild(lifeFilledSprite1);
			lifeFilledSprite1.autoRelease(true);

			// Life filled sprite 2
			lifeFilledSprite2 = ZwoptexManager
					.makeSprite("life_icon_filled.png");

			// Empty life sprite 2
			lifeEmptySprite2 = ZwoptexManager.makeSprite("life_icon_empty.png");

			lifeFilledSprite2.setPosition(
					wySize.width - lifeFilledSprite1.getWidth() * 2 - 5,
					wySize.height - lifeFilledSprite2.getHeight() / 2 - 15);
			addChild(lifeFilledSprite2);
			lifeFilledSprite2.autoRelease(true);

			// Life filled sprite 3
			lifeFilledSprite3 = ZwoptexManager
					.makeSprite("life_icon_filled.png");

			// Empty life sprite 3
			lifeEmptySprite3 = ZwoptexManager.makeSprite("life_icon_empty.png");

			lifeFilledSprite3.setPosition(wySize.width
					- lifeFilledSprite1.getWidth() * 3 - 10, wySize.height
					- lifeFilledSprite3.getHeight() / 2 - 15);
			addChild(lifeFilledSprite3);
			lifeFilledSprite3.autoRelease(true);

			if (Util.gameModeCurrent == 1) {

				// The countdown starts at MAX_TIME_TO_PLAY and sits below the life icons.
				timeLabel = Label.make(SharedGameData.getInstance().MAX_TIME_TO_PLAY + "", 40, "kabelu.ttf", false, 0);
				timeLabel.setPosition(wySize.width - timeLabel.getWidth() / 2 - 25,
						wySize.height - timeLabel.getHeight() - lifeFilledSprite1.getHeight());
				timeLabel.setColor(WYColor3B.make(255, 0, 0));
				addChild(timeLabel);
				timeLabel.autoRelease();

				// add scaling for time label
				IntervalAction timerScaleBy = (IntervalAction) ScaleBy.make(0.5f,
						1.2f).autoRelease();
				// Reversing the ScaleBy shrinks by the inverse factor, so each Sequence cycle ends
				// at the original size and RepeatForever gives a steady one-second pulse.
				IntervalAction timerReverse = (IntervalAction) timerScaleBy.reverse()
						.autoRelease();
				// Scale by 1.2 times then back
				IntervalAction timerSeq = (IntervalAction) Sequence.make(
						timerScaleBy, timerReverse).autoRelease();
				// run forever (Repeat forever)
				Action timerRepeat = (Action) RepeatForever.make(timerSeq).autoRelease();
				timeLabel.runAction(timerRepeat);
			}
		}
	}

	/**
	 * Expects count 1 to 3 and works only outside mode 2, where the icons exist; the empty icon is
	 * laid at the filled icon's position and the filled one is hidden. Any other count does
	 * nothing.
	 */
	public void addLifeEmptySprite(int count) {
		// Adding empty sprites on each life filled sprite
		if (count == 1) {

			lifeEmptySprite1.setPosition(lifeFilledSprite1.getPositionX(),
					lifeFilledSprite1.getPositionY());
			addChild(lifeEmptySprite1);
			lifeEmptySprite1.autoRelease(true);
			lifeFilledSprite1.setVisible(false);

		} else if (count == 2) {

			lifeEmptySprite2.setPosition(lifeFilledSprite2.getPositionX(),
					lifeFilledSprite2.getPositionY());
			addChild(lifeEmptySprite2);
			lifeEmptySprite2.autoRelease(true);
			lifeFilledSprite2.setVisible(false);

		} else if (count == 3) {

			lifeEmptySprite3.setPosition(lifeFilledSprite3.getPositionX(),
					lifeFilledSprite3.getPositionY());
			addChild(lifeEmptySprite3);
			lifeEmptySprite3.autoRelease(true);
			lifeFilledSprite3.setVisible(false);
		}
	}

	public void updateScore(int points) {
		scoreLabel.setText("" + points);
	}

	/**
	 * Writes to the high-score label, replacing any "Best N" text shown there.
	 */
	public void updateCoins(int coins) {
		highScoreLabel.setText("" + coins);
	}

	/**
	 * timeLabel is created only in mode 1, so this call belongs to that mode.
	 */
	public void updateTimeLabel(int time) {
		timeLabel.setText("" + time);
	}

	/**
	 * Maps parts lost to frames in reverse: 1 shows bar7, 7 shows bar1, and 8 hides the bar, while
	 * other values leave it unchanged. lifeRemaining exists only in mode 2, and each case builds a
	 * fresh Sprite just to take its frame.
	 */
	public void showLifeGrid(int lifeParts) {
		switch (lifeParts) {
			case 1:
				lifeRemaining.setDisplayFrame(Sprite.make(R.drawable.bar7).makeFrame());
				break;
			case 2:
				lifeRemaining.setDisplayFrame(Sprite.make(R.drawable.bar6).makeFrame());
				break;
			case 3:
				lifeRemaining.setDisplayFrame(Sprite.make(R.drawable.bar5).makeFrame());
				break;
			case 4:
				lifeRemaining.setDisplayFrame(Sprite.make(R.drawable.bar4).makeFrame());
				break;
			case 5:
				lifeRemaining.setDisplayFrame(Sprite.make(R.drawable.bar3).makeFrame());
				break;
			case 6:
				lifeRemaining.setDisplayFrame(Sprite.make(R.drawable.bar2).makeFrame());
				break;
			case 7:
				lifeRemaining.setDisplayFrame(Sprite.make(R.drawable.bar1).makeFrame());
				break;
			case 8:
				lifeRemaining.setVisible(false);
				break;

		}
	}

	/**
	 * Resets the HUD for a new round in the current mode. The icons hidden by addLifeEmptySprite
	 * become visible again and the empty icons leave the layer, so the next round adds them anew.
	 */
	public void setDefaultValues() {
		scoreLabel.setText("0");	
		// The best-score label goes back to a plain 0, not to its "Best N" text.
		highScoreLabel.setText("0");
		if (Util.gameModeCurrent == 1) 
			timeLabel.setText(SharedGameData.getInstance().MAX_TIME_TO_PLAY + "");
		
		if(Util.gameModeCurrent != 2){
			lifeFilledSprite1.setVisible(true);
			lifeFilledSprite2.setVisible(true);
			lifeFilledSprite3.setVisible(true);
			// Removing with cleanup detaches the empty icons so addLifeEmptySprite can add them
			// again, while the fields keep the sprites.
			removeChild(lifeEmptySprite1, true);
			removeChild(lifeEmptySprite2, true);
			removeChild(lifeEmptySprite3, true);
		} else {
			// Mode 2 goes back to the full bar8 frame, and a bar hidden at 8 parts lost shows again.
			lifeRemaining.setDisplayFrame(Sprite.make(R.drawable.bar8).makeFrame());
			lifeRemaining.setVisible(true);
		}
		
	}
	
	/**
	 * Passes the game-over signal, with whether time ran out, to the listener; the layer itself
	 * changes nothing.
	 */
	public void executeGameOver(boolean isTimeOver){
		pauseButtonClickListener.onGameOverExecution(isTimeOver);
	}

	public void onPauseGameButtonClicked() {
		pauseButtonClickListener.onPauseButtonClick();
	}

	/**
	 * Toggles the shared isSoundOn flag and stops or resumes all sounds through the shared sound
	 * handler. The icon is swapped to match, as in the startup check.
	 */
	public void onMusicButtonClicked() {
		if (SharedGameData.getInstance().isSoundOn) {
			SharedGameData.getInstance().soundHandler.stopAllSounds();
			SharedGameData.getInstance().isSoundOn = false;
			musicButton.setTexture(Texture2D.makePNG(R.drawable.button_music_pressed), null, null, null);
		} else {
			SharedGameData.getInstance().soundHandler.resumeAllSounds();
			SharedGameData.getInstance().isSoundOn = true;
			musicButton.setTexture(Texture2D.makePNG(R.drawable.button_music_default), null, null, null);
		}
	}
}
