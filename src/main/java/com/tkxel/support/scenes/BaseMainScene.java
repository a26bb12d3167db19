/*
 * Builds a full-screen loading overlay in the constructor and adds it as one child node, so a
 * single call can remove it. The overlay holds a background stretched to the window, an icon
 * turning once a second and a label. BaseScene runs loading on the first onEnter and then calls
 * onLoadEnded, which removes the overlay with cleanup. Subclasses supply ad start-up, the menu
 * button handlers and the yes/no dialog callbacks.
 */
package com.tkxel.support.scenes;

import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

/**
 * Base of a game's main menu scene: shows a loading screen (background, spinning icon, text) until
 * loading has ended.
 */
public abstract class BaseMainScene extends BaseScene
{
	protected Button storeButton;
	private final Node loadingScreen = new Node();

	public BaseMainScene(int backgroundResId, int iconResId, String text)
	{
		Sprite background = Sprite.make(backgroundResId);
		background.setPosition(wySize.width / 2, wySize.height / 2);
		background.setContentSize(wySize.width, wySize.height);
		background.setAutoFit(true);
		loadingScreen.addChild(background);

		Sprite icon = Sprite.make(iconResId);
		icon.setPosition(wySize.width / 2, wySize.height / 2);
		icon.runAction(RepeatForever.make(RotateTo.make(1f, 0f, 360f)));
		loadingScreen.addChild(icon);

		Label label = Label.make(text, 30f, "kabelu.ttf", false, 0f);
		// Placed one icon height below the centre, so the text sits under the spinning icon.
		label.setPosition(wySize.width / 2, wySize.height / 2 - icon.getHeight());
		loadingScreen.addChild(label);

		addChild(loadingScreen);
	}

	@Override
	void onLoadEnded()
	{
		removeChild(loadingScreen, true);
	}

	public abstract void startAdsServices();

	public abstract void onPlayGameButtonClicked();

	public abstract void onMoreFunButtonClicked();

	public abstract void onStoreButtonClicked();

	public abstract void onYESButton(float delta, Object dialog);

	public abstract void onNOButton(float delta, Object dialog);
}
