// Stand-in for the WiEngine engine's FlipYTransition: a TransitionScene (not animated here).
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class FlipYTransition extends TransitionScene {
	private FlipYTransition(Scene inScene) {
		super(inScene);
	}

	/**
	 * duration and upOver are ignored in this stub, unlike the engine's flip, which runs for
	 * duration seconds.
	 */
	public static FlipYTransition make(float duration, Scene inScene, boolean upOver) {
		return new FlipYTransition(inScene);
	}
}
