// Stand-in for the WiEngine engine's Action: something that changes a node over engine time, stepped by ActionManager.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class Action {
	protected Node target;

	public Action autoRelease() {
		return this;
	}

	public void start(Node target) {
		this.target = target;
	}

	/** Advances by dt seconds of engine time. */
	public abstract void step(float dt);

	public abstract boolean isDone();

	/** Detaches the action from its node; a stopped action is no longer stepped. */
	public void stop() {
		target = null;
	}

	public Node getTarget() {
		return target;
	}
}
