// Stand-in for the WiEngine engine's Sequence: runs its actions one after another, carrying leftover time on.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
	private final FiniteTimeAction[] actions;
	private int index;

	protected Sequence(float duration, FiniteTimeAction[] actions) {
		super(duration);
		this.actions = actions;
	}

	public static Sequence make(FiniteTimeAction... actions) {
		float duration = 0;
		for (FiniteTimeAction a : actions)
			duration += a.duration;
		return new Sequence(duration, actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		actions[0].start(target);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		// A callback may stop this sequence (target becomes null); then nothing further runs.
		while (index < actions.length && target != null) {
			FiniteTimeAction a = actions[index];
			a.step(dt);
			if (!a.isDone())
				return;
			dt = a.leftover();
			if (++index < actions.length && target != null)
				actions[index].start(target);
		}
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}

	@Override
	protected void update(float t) {
	}
}
