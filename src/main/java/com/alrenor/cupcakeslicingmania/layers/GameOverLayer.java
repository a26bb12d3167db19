/*
 * Builds a game-over overlay: a black layer at alpha 200 of 255 sized to the window, holding a
 * splatter sprite and a title sprite.
 */
package com.alrenor.cupcakeslicingmania.layers;

import com.alrenor.cake.mania.slice.R;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;

public class GameOverLayer extends ColorLayer {
	public GameOverLayer(){
		setContents();
	}
	
	private void setContents() {
		WYSize wySize = Director.getInstance().getWindowSize();
		this.setColor(WYColor3B.make(0,0,0));
		this.setAlpha(200);
		this.setContentSize(wySize.width, wySize.height);

		// The splatter's x of 200 is fixed and does not scale with the window, unlike the centred
		// title.
		Sprite splaterSprite = Sprite.make(R.drawable.game_over_splater);
		splaterSprite.setPosition(200,wySize.height/2);
		this.addChild(splaterSprite);
		splaterSprite.autoRelease(true);
		
		Sprite gameOverSprite = Sprite.make(R.drawable.game_over_title);
		gameOverSprite.setPosition(wySize.width/2,wySize.height/2);
		this.addChild(gameOverSprite);
		gameOverSprite.autoRelease(true);

	}
}
