/*
 * Builds randomized WiEngine movement actions for sprites, with every range derived from the
 * window size read once in the constructor. Three methods place a sprite at y = -200 and move it
 * along a quadratic Lagrange path through a random middle point. When the path ends, each calls a
 * named method on a caller-supplied target with a caller-supplied parameter, and two of them also
 * spin the sprite. Two more methods build a JumpTo action that brings a sprite onto the screen
 * from a chosen edge or sends it back out, and return it without running it.
 */
package com.alrenor.cupcakeslicingmania.handlers;

import com.alrenor.cupcakeslicingmania.util.Util;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.Lagrange;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYLagrangeConfig;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class NodeActionHandler implements MoveAble {
	private WYSize	wySize;

	public NodeActionHandler() {
		this.wySize = Director.getInstance().getWindowSize();
	}

	@Override
	public void moveLagrangeProjectile(Sprite actionTaker, Object target, Object targetParameter) {
		// The start may lie up to 300 units past either side edge, and the end is drawn from the
		// opposite half so the arc crosses the screen. With width 480, startX 100 is under 240, so
		// endX comes from 240 to 680.
		int startX = Util.getRandomIntWithRange( -300, (int) this.wySize.width + 300);
		int startY = -200;
		int endX;
		if (startX < this.wySize.width / 2)
			endX = Util.getRandomIntWithRange( (int) this.wySize.width / 2, (int) this.wySize.width + 200);
		else
			endX = Util.getRandomIntWithRange( -200, (int) this.wySize.width / 2);
		int endY = startY;

		// The middle point sits halfway across, at a random height between a third and five sixths
		// of the window, and sets how high the arc rises. A height of 320 gives 106 to 266.
		int cp1X = (startX + endX) / 2;
		int cp1Y = Util.getRandomIntWithRange( (int) this.wySize.height / 3, (int) (this.wySize.height / 6) * 5);

		actionTaker.setPosition(startX, startY);

		float duration = Util.getRandomFloatWithRange( 1.5f, 2.5f);
		WYLagrangeConfig lagrangePath = WYLagrangeConfig.makeQuad(startX, startY, endX, endY, cp1X, cp1Y);
		Lagrange lagrange = (Lagrange) Lagrange.make(duration, lagrangePath).autoRelease();

		// The target must declare onProjectileMovementEnded taking one Object, and it receives
		// targetParameter once the path is done.
		CallFunc cupcakeComesBack = (CallFunc) CallFunc.make(new TargetSelector(target,
				"onProjectileMovementEnded(Object)", new Object[] { targetParameter })).autoRelease();

		IntervalAction sequenceJumpAction = (IntervalAction) Sequence.make(lagrange, cupcakeComesBack).autoRelease();
		IntervalAction rotateAction = (IntervalAction) RotateTo.make(2f, 0, 360).autoRelease();
		Action repeatRotation = (Action) RepeatForever.make(rotateAction).autoRelease();
		// Both actions run together. The sequence moves the sprite and then fires the callback,
		// while the rotation (0 to 360 degrees every 2 seconds) has no end and goes on after the
		// callback.
		actionTaker.runAction(repeatRotation);
		actionTaker.runAction(sequenceJumpAction);
	}

	@Override
	public void moveLagrangeVerticle(Sprite actionTaker, Object target, Object targetParameter) {
		// The start stays 50 units inside the side edges, and the end drifts at most 50 units
		// toward the centre, so the sprite rises and falls almost straight. With width 480, startX
		// 100 gives endX from 100 to 150.
		int startX = Util.getRandomIntWithRange( 50, (int) this.wySize.width - 50);
		int startY = -200;
		int endX;
		if (startX < this.wySize.width / 2)
			endX = Util.getRandomIntWithRange(startX, startX + 50);
		else
			endX = Util.getRandomIntWithRange(startX - 50, startX);

		int endY = startY;

		int cp1X = (startX + endX) / 2;
		int cp1Y = Util.getRandomIntWithRange( (int) this.wySize.height / 3, (int) this.wySize.height);

		actionTaker.setPosition(startX, startY);

		float duration = Util.getRandomFloatWithRange( 1.5f, 2.5f);

		WYLagrangeConfig lagrangePath = WYLagrangeConfig.makeQuad(startX, startY, endX, endY, cp1X, cp1Y);
		Lagrange lagrange = (Lagrange) Lagrange.make(duration, lagrangePath).autoRelease();

		CallFunc cupcakeComesBack = (CallFunc) CallFunc.make(new TargetSelector(target,
				"onProjectileMovementEnded(Object)", new Object[] { targetParameter })).autoRelease();

		IntervalAction sequenceJumpAction = (IntervalAction) Sequence.make(lagrange, cupcakeComesBack).autoRelease();
		IntervalAction rotateAction = (IntervalAction) RotateTo.make(1.5f, 360, 0).autoRelease();
		Action repeatRotation = (Action) RepeatForever.make(rotateAction).autoRelease();
		actionTaker.runAction(repeatRotation);
		actionTaker.runAction(sequenceJumpAction);
	}

	@Override
	public void moveHalfLagrangeProjectile(Sprite actionTaker, Object target, Object targetParameter) {
		int startX = Util.getRandomIntWithRange( -300, (int) this.wySize.width + 300);
		int startY = -200;
		int endX;
		if (startX < this.wySize.width / 2)
			endX = Util.getRandomIntWithRange( (int) this.wySize.width / 2, (int) this.wySize.width / 2 + 300);
		else
			endX = Util.getRandomIntWithRange( 100, (int) this.wySize.width / 2);
		// Unlike the full projectile, this path ends inside the window, between half and four
		// sixths of its height. The end is also drawn nearer the centre, from 100 up to half width
		// plus 300.
		int endY = Util.getRandomIntWithRange( (int) this.wySize.height / 2, (int) (this.wySize.height / 6) * 4);

		int cp1X = (startX + endX) / 2;
		int cp1Y = Util.getRandomIntWithRange( (int) this.wySize.height / 3, (int) (this.wySize.height / 6) * 5);

		float duration;
		// A middle point above half the height gets a longer flight, 3 to 4 seconds instead of 2
		// to 3.
		if (cp1Y <= this.wySize.height / 2)
			duration = Util.getRandomFloatWithRange( 2f, 3f);
		else
			duration = Util.getRandomFloatWithRange( 3f, 4f);

		WYLagrangeConfig lagrangePath = WYLagrangeConfig.makeQuad(startX, startY, endX, endY, cp1X, cp1Y);
		Lagrange lagrange = (Lagrange) Lagrange.make(duration, lagrangePath).autoRelease();

		// This path calls onProjectileHalfMovementEnded instead, and no rotation is added.
		CallFunc cupcakeComesBack = (CallFunc) CallFunc.make(new TargetSelector(target,
				"onProjectileHalfMovementEnded(Object)", new Object[] { targetParameter })).autoRelease();

		IntervalAction sequenceJumpAction = (IntervalAction) Sequence.make(lagrange, cupcakeComesBack).autoRelease();

		actionTaker.setPosition(startX, startY);
		actionTaker.runAction(sequenceJumpAction);
	}

	/**
	 * moveOption picks the entry edge: 1 from x = -100, 2 from width + 100, 3 from y = -100, 4
	 * from height + 100. The landing point stays 50 units inside the window, shifted 30 along the
	 * other axis. Any other value leaves all coordinates at 0, so the sprite jumps in place at the
	 * origin.
	 */
	public IntervalAction getCreamyInitialMoveAction(int moveOption) {
		float startX = 0;
		float startY = 0;
		float endX = 0;
		float endY = 0;
		switch (moveOption) {
			case 1:
				startX = -100;
				startY = Util.getRandomFloatWithRange( 50, (int) this.wySize.height - 50);
				endX = Util.getRandomFloatWithRange( 50, (int) this.wySize.width - 50);
				endY = startY + 30;
				break;
			case 2:
				startX = this.wySize.width + 100;
				startY = Util.getRandomFloatWithRange( 50, (int) this.wySize.height - 50);
				endX = Util.getRandomFloatWithRange( 50, (int) this.wySize.width - 50);
				endY = startY + 30;
				break;
			case 3:
				startX = Util.getRandomFloatWithRange( 50, (int) this.wySize.width - 50);
				startY = -100;
				endX = startX + 30;
				endY = Util.getRandomFloatWithRange( 50, (int) this.wySize.height - 50);
				break;
			case 4:
				startX = Util.getRandomFloatWithRange( 50, (int) this.wySize.width - 50);
				startY = this.wySize.height + 100;
				endX = startX + 30;
				endY = Util.getRandomFloatWithRange( 50, (int) this.wySize.height - 50);
				break;
			default:
				break;
		}
		JumpTo jumpAction = (JumpTo) JumpTo.make(Util.getRandomFloatWithRange( 0.5f, 1f), startX, startY, endX, endY,
				30, 1).autoRelease();
		return jumpAction;
	}

	/**
	 * Sends a sprite from the given start out past the edge opposite the one
	 * getCreamyInitialMoveAction used for the same option: 1 moves a full width right, 2 goes to x
	 * = -100, 3 moves a full height along y, and 4 goes to y = -100. Other values jump to the
	 * origin, with a hop 20 high.
	 */
	public IntervalAction getCreamyFinalMoveAction(float startX, float startY, int moveOption) {
		float endX = 0;
		float endY = 0;
		switch (moveOption) {
			case 1:
				endX = startX + this.wySize.width;
				endY = Util.getRandomFloatWithRange( 50, (int) this.wySize.height - 50);
				break;
			case 2:
				endX = -100;
				endY = Util.getRandomFloatWithRange( 50, (int) this.wySize.height - 50);
				break;
			case 3:
				endX = Util.getRandomFloatWithRange( 50, (int) this.wySize.width - 50);
				endY = startY + this.wySize.height;
				break;
			case 4:
				endX = Util.getRandomFloatWithRange( 50, (int) this.wySize.width - 50);
				endY = -100;
				break;
			default:
				break;
		}

		float duration = Util.getRandomFloatWithRange( 0.5f, 1f);

		JumpTo jumpAction = (JumpTo) JumpTo.make(duration, startX, startY, endX, endY, 20, 1).autoRelease();
		return jumpAction;
	}
}
