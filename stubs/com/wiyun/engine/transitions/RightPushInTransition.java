// Stand-in for the WiEngine engine's RightPushInTransition: a TransitionScene (not animated here).
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightPushInTransition extends TransitionScene {
	private RightPushInTransition(Scene inScene) {
		super(inScene);
	}

	/**
	 * duration is ignored in this stub, unlike the engine's push, which runs for duration seconds.
	 */
	public static RightPushInTransition make_2(float duration, Scene inScene) {
		return new RightPushInTransition(inScene);
	}
}
