// Stand-in for the WiEngine engine's FiniteTimeAction: an action with a duration, driven by update(t) with t from 0 to 1.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class FiniteTimeAction extends Action {
	protected final float duration;
	protected float elapsed;

	protected FiniteTimeAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	/** Time stepped past the end, carried on by Sequence and RepeatForever. */
	float leftover() {
		return Math.max(0, elapsed - duration);
	}

	protected abstract void update(float t);
}
