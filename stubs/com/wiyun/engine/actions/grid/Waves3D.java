// Stand-in for the WiEngine engine's Waves3D grid effect: nothing is drawn, only its duration passes.
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.types.WYGridSize;

public class Waves3D extends IntervalAction {
	protected Waves3D(float duration) {
		super(duration);
	}

	/**
	 * The grid size, amplitude and waves are ignored here; the engine's Waves3D ripples the node
	 * with them.
	 */
	public static Waves3D make(float duration, WYGridSize gridSize, float amplitude, int waves) {
		return new Waves3D(duration);
	}

	@Override
	protected void update(float t) {
	}
}
