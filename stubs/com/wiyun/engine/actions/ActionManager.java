// Stand-in for the WiEngine engine's action manager: one global list of running actions, stepped each frame.
package com.wiyun.engine.actions;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.nodes.Node;

public final class ActionManager {
	private static final List<Action> running = new ArrayList<>();

	public static void add(Node target, Action action) {
		action.start(target);
		running.add(action);
	}

	public static void removeAll(Node target) {
		for (Action a : new ArrayList<>(running)) {
			if (a.getTarget() == target) {
				running.remove(a);
				a.stop();
			}
		}
	}

	/** Steps a copy of the list, as callbacks may add or remove actions; a stopped action is skipped. */
	public static void tick(float dt) {
		for (Action a : new ArrayList<>(running)) {
			if (a.getTarget() == null)
				continue;
			a.step(dt);
			if (a.isDone()) {
				running.remove(a);
				a.stop();
			}
		}
	}
}
