// Stand-in for the WiEngine engine's TransitionScene: wraps the scene to show; the Director shows that scene
// at once, unanimated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TransitionScene extends Scene {
	private final Scene inScene;

	protected TransitionScene(Scene inScene) {
		this.inScene = inScene;
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new TransitionScene(inScene);
	}

	public Scene getInScene() {
		return inScene;
	}
}
