// Stand-in for the WiEngine engine's RotateTo: turns a node from one angle to another.
package com.wiyun.engine.actions;

public class RotateTo extends IntervalAction {
	private final float from, to;

	protected RotateTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static RotateTo make(float duration, float from, float to) {
		return new RotateTo(duration, from, to);
	}

	@Override
	protected void update(float t) {
		target.setRotation(from + (to - from) * t);
	}
}
