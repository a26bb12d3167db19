// Stand-in for the WiEngine engine's Shake: jitters a node around its starting position and puts it back at the end.
package com.wiyun.engine.actions;

public class Shake extends MoveBy {
	private final float radius;

	protected Shake(float duration, float radius) {
		super(duration, 0, 0);
		this.radius = radius;
	}

	public static Shake make(float duration, float radius) {
		return new Shake(duration, radius);
	}

	@Override
	protected void update(float t) {
		float r = t >= 1 ? 0 : radius;
		target.setPosition(startX + (float) (Math.random() * 2 - 1) * r, startY + (float) (Math.random() * 2 - 1) * r);
	}
}
