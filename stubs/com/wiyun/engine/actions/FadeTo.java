// Stand-in for the WiEngine engine's FadeTo: changes a node's alpha from one value to another.
package com.wiyun.engine.actions;

public class FadeTo extends IntervalAction {
	protected int from;
	private final int to;

	protected FadeTo(float duration, int from, int to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to);
	}

	@Override
	protected void update(float t) {
		target.setAlpha(Math.round(from + (to - from) * t));
	}
}
