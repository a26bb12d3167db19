// Stand-in for the WiEngine engine's StopGrid: an instant action that ends a grid effect; with no grid it does nothing.
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.FiniteTimeAction;

public class StopGrid extends FiniteTimeAction {
	protected StopGrid() {
		super(0);
	}

	public static StopGrid make() {
		return new StopGrid();
	}

	@Override
	protected void update(float t) {
	}
}
