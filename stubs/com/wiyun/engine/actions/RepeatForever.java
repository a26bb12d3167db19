// Stand-in for the WiEngine engine's RepeatForever: restarts its action each time it ends, never done.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final IntervalAction action;

	protected RepeatForever(IntervalAction action) {
		this.action = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public void step(float dt) {
		action.step(dt);
		while (action.isDone() && target != null && action.duration > 0) {
			dt = action.leftover();
			action.start(target);
			if (dt <= 0)
				return;
			action.step(dt);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
