// Stand-in for the WiEngine engine's Lagrange: moves a node on the quadratic through start, control point (at half time) and end.
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYLagrangeConfig;

public class Lagrange extends IntervalAction {
	private final WYLagrangeConfig c;

	protected Lagrange(float duration, WYLagrangeConfig config) {
		super(duration);
		this.c = config;
	}

	public static Lagrange make(float duration, WYLagrangeConfig config) {
		return new Lagrange(duration, config);
	}

	@Override
	protected void update(float t) {
		// Lagrange basis for the nodes t = 0, 0.5 and 1.
		float l0 = 2 * (t - 0.5f) * (t - 1), l1 = -4 * t * (t - 1), l2 = 2 * t * (t - 0.5f);
		target.setPosition(c.startX * l0 + c.cpX * l1 + c.endX * l2, c.startY * l0 + c.cpY * l1 + c.endY * l2);
	}
}
