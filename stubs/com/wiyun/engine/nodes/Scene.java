// Stand-in for the WiEngine engine's Scene: the root layer the Director shows.
package com.wiyun.engine.nodes;

public class Scene extends Layer {
	/** Called by the Director on the first frame after this scene becomes the running scene. */
	protected void onEnter() {
	}
}
