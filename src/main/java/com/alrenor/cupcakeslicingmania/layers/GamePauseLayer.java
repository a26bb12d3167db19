/*
 * Shows a pause overlay. Building it pauses the Director's UI, dims the window with black at alpha
 * 200, and adds three buttons whose presses go to the listener given to the constructor. The layer
 * only forwards clicks, so resuming or leaving is up to that listener.
 */
package com.alrenor.cupcakeslicingmania.layers;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class GamePauseLayer extends ColorLayer {
	/**
	 * Used on every button press without a null check, so it must not be null.
	 */
	private GamePauseClickListener	gamePauseClickListener;
	private WYSize					wySize;

	public GamePauseLayer(GamePauseClickListener gamePauseClickListener) {
		this.gamePauseClickListener = gamePauseClickListener;
		this.wySize = Director.getInstance().getWindowSize();
		setContents();

	}

	private void setContents() {
		Director.getInstance().pauseUI();
		this.setColor(WYColor3B.make(0, 0, 0));
		this.setAlpha(200);
		this.setContentSize(this.wySize.width, this.wySize.height);

		// The last argument names a method of this layer as a string, so it must match
		// onResumeButtonClicked and the sibling handler names exactly.
		Button resumeButton = Button
				.make(ZwoptexManager.makeSprite("button_play_default.png"),
						ZwoptexManager.makeSprite("button_play_pressed.png"),
						null, null, this, "onResumeButtonClicked");
		// All buttons sit on the horizontal midline; with width 480, resume lands at x 110, menu
		// at 240 and restart at 370.
		resumeButton.setPosition(this.wySize.width / 3 - 50,
				this.wySize.height / 2);
		this.addChild(resumeButton);
		resumeButton.autoRelease(true);

		Button menuButton = Button
				.make(ZwoptexManager.makeSprite("button_menu_default.png"),
						ZwoptexManager.makeSprite("button_menu_pressed.png"),
						null, null, this, "onMenuButtonClicked");
		menuButton.setPosition(this.wySize.width / 2, this.wySize.height / 2);
		this.addChild(menuButton);
		menuButton.autoRelease(true);

		Button restartButton = Button.make(
				ZwoptexManager.makeSprite("button_playagain_default.png"),
				ZwoptexManager.makeSprite("button_playagain_pressed.png"),
				null, null, this, "onRestartButtonClicked");
		restartButton.setPosition(this.wySize.width / 1.5f + 50,
				this.wySize.height / 2);
		this.addChild(restartButton);
		restartButton.autoRelease(true);
	}

	public void onResumeButtonClicked() {
		this.gamePauseClickListener.onResumeButtonClick();
	}

	public void onMenuButtonClicked() {
		this.gamePauseClickListener.onMenuButtonClick();
	}

	public void onRestartButtonClicked() {
		this.gamePauseClickListener.onRestartButtonClick();
	}
}
