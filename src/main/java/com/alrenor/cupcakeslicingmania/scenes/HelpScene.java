/*
 * Shows the menu background stretched to the screen with a centered green placeholder label, and
 * leaves on the back key. The scene pops itself from the director and then lets the base class's
 * handler decide the returned value.
 */
package com.alrenor.cupcakeslicingmania.scenes;

import com.alrenor.cake.mania.slice.R;
import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;

public class HelpScene extends BaseScene
{
	public HelpScene()
	{
		autoRelease(true);
		
		setContents();
	}
	
	@Override
	public void loadInBackground() { }

	@Override
	public void loadPostExecute() { }
	
	@Override
	protected boolean onBackButton()
	{
		Director.getInstance().popScene();
		return super.onBackButton();
	}
	
	private void setContents()
	{

		Sprite backSprite = Sprite.make(R.drawable.main_background);
		// Centering and sizing to wySize makes the background cover the whole screen.
		backSprite.setPosition(wySize.width / 2, wySize.height / 2);
		backSprite.setContentSize(wySize.width, wySize.height);
		backSprite.setAutoFit(true);
		
		addChild(backSprite);
		backSprite.autoRelease(true);
		
		Label helpUnderContruction = Label.make(
				"HELP UNDER DISCUSSION\nPRESS BACK BUTTON",
				50f, "kabelu.ttf", false, 0f);
		// The label is centered on the screen, over the background added before it.
		helpUnderContruction.setPosition(wySize.width / 2,
											wySize.height / 2);
		helpUnderContruction.setColor(WYColor3B.make(145, 214, 71));
		
		addChild(helpUnderContruction);
		helpUnderContruction.autoRelease(true);
	}
}
