// Stand-in for the WiEngine engine's ScaleBy: multiplies a node's starting scale by a factor.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class ScaleBy extends IntervalAction {
	private final float by;
	private float startX, startY;

	protected ScaleBy(float duration, float by) {
		super(duration);
		this.by = by;
	}

	public static ScaleBy make(float duration, float by) {
		return new ScaleBy(duration, by);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		startX = target.getScaleX();
		startY = target.getScaleY();
	}

	@Override
	protected void update(float t) {
		float f = 1 + (by - 1) * t;
		target.setScaleX(startX * f);
		target.setScaleY(startY * f);
	}

	@Override
	public IntervalAction reverse() {
		return new ScaleBy(duration, 1 / by);
	}
}
