// Stand-in for the WiEngine engine's WYGLSurfaceView: a plain focusable Android View (no GL) that hands its
// size, drawing, touches and keys to the Director.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	private int consumedKey = -1;

	public WYGLSurfaceView(Context context, boolean transparent) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		Director.getInstance().attach(this);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		requestFocus();
		Director.getInstance().onSurfaceChanged(w, h, oldw == 0 && oldh == 0);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Director.getInstance().onSurfaceDestroyed();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Director.getInstance().draw(canvas, getWidth(), getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().onTouch(event);
		return true;
	}

	/** A key the engine consumes on DOWN is consumed on UP too; any other goes on to the activity. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (Director.getInstance().onKeyDown(event)) {
			consumedKey = keyCode;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == consumedKey) {
			consumedKey = -1;
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
