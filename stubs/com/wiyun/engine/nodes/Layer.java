// Stand-in for the WiEngine engine's Layer: a window-sized node (anchored at its bottom-left) with touch,
// gesture and key flags and the no-op handlers that subclasses override.
package com.wiyun.engine.nodes;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {
	boolean touchEnabled, gestureEnabled, keyEnabled;

	public Layer() {
		anchorX = anchorY = 0;
		WYSize size = Director.getInstance().getWindowSize();
		setContentSize(size.width, size.height);
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setGestureEnabled(boolean enabled) {
		gestureEnabled = enabled;
	}

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	/** A key press; returns whether the layer consumed it. */
	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}
}
