// Stand-in for the WiEngine engine's IntervalAction: a finite action that can give its reverse.
package com.wiyun.engine.actions;

public abstract class IntervalAction extends FiniteTimeAction {
	protected IntervalAction(float duration) {
		super(duration);
	}

	/** The opposite action; only the actions the game reverses provide one. */
	public IntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + ".reverse");
	}
}
