// Stand-in for the WiEngine engine's CallFunc: an instant action that calls a TargetSelector.
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

public class CallFunc extends FiniteTimeAction {
	private final TargetSelector selector;

	protected CallFunc(TargetSelector selector) {
		super(0);
		this.selector = selector;
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	/** Calls target's public no-argument method of that name. */
	public static CallFunc make(Object target, String methodName) {
		return new CallFunc(new TargetSelector(target, methodName + "()", new Object[0]));
	}

	@Override
	protected void update(float t) {
		selector.invoke();
	}
}
