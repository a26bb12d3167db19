// Stand-in for the WiEngine engine's Shake: jitters a node around its starting position and puts it back at the end.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Shake extends IntervalAction {
	private final float radius;
	private float startX, startY;

	protected Shake(float duration, float radius) {
		super(duration);
		this.radius = radius;
	}

	public static Shake make(float duration, float radius) {
		return new Shake(duration, radius);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		startX = target.getPositionX();
		startY = target.getPositionY();
	}

	@Override
	protected void update(float t) {
		float r = t >= 1 ? 0 : radius;
		target.setPosition(startX + (float) (Math.random() * 2 - 1) * r, startY + (float) (Math.random() * 2 - 1) * r);
	}
}
