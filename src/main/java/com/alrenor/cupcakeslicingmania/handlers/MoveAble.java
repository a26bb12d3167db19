/*
 * Declares three sprite-movement operations between two endpoints typed as Object; implementers
 * decide what those endpoints hold.
 */
package com.alrenor.cupcakeslicingmania.handlers;

import com.wiyun.engine.nodes.Sprite;

public interface MoveAble
{
	public void moveLagrangeProjectile(Sprite sprite, Object from, Object to);
	public void moveLagrangeVerticle(Sprite sprite, Object from, Object to);
	public void moveHalfLagrangeProjectile(Sprite sprite, Object from, Object to);
}
