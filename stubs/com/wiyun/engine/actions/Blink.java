// Stand-in for the WiEngine engine's Blink: toggles a node's visibility a number of times, ending visible.
package com.wiyun.engine.actions;

public class Blink extends IntervalAction {
	private final int times;

	protected Blink(float duration, int times) {
		super(duration);
		this.times = times;
	}

	public static Blink make(float duration, int times) {
		return new Blink(duration, times);
	}

	@Override
	protected void update(float t) {
		target.setVisible(t >= 1 || (t * times) % 1f >= 0.5f);
	}
}
