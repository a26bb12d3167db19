/*
 * Shows a splatter image at the given point and scales it from 0.1 to 2 over half a second, with
 * its scale set to 0.1 first so it starts small. Each call also plays the gunshot sound and adds
 * one to the shared creamyLifeLost counter.
 */
package com.alrenor.cupcakeslicingmania.layers;

import com.alrenor.cupcakeslicingmania.data.SharedGameData;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

public class SplaterLayer extends Layer {

	public void fireSplater(String splaterImageId, final float x, final float y) {
		
		final Sprite splater = ZwoptexManager.makeSprite(splaterImageId);
		
		splater.setPosition(x, y);
		splater.setScale(0.1f);
		final IntervalAction scaleTo = (IntervalAction) ScaleTo.make(0.5f, 0.1f, 2f).autoRelease();

		addChild(splater);
		splater.autoRelease();
		splater.runAction(scaleTo);
		SharedGameData.getInstance().soundHandler.playGunShotSound();
		SharedGameData.getInstance().creamyLifeLost++;
	}
}
