// Stand-in for the WiEngine engine's FadeOut: fades a node from its current alpha to 0.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FadeOut extends FadeTo {
	protected FadeOut(float duration) {
		super(duration, 255, 0);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getAlpha();
	}
}
