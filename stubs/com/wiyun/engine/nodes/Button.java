// Stand-in for the WiEngine engine's Button: shows its normal picture, or its selected one while pressed,
// and calls its target's named no-argument method when a touch that began on it ends on it.
package com.wiyun.engine.nodes;

import android.graphics.Canvas;

import com.wiyun.engine.opengl.Texture2D;

public class Button extends Node {
	private Sprite normal, selected;
	private Object target;
	private String method;
	boolean pressed;

	/**
	 * The disabled and focused sprites are dropped; the engine's Button shows them in those
	 * states.
	 */
	public static Button make(Sprite normal, Sprite selected, Sprite disabled, Sprite focused, Object target, String method) {
		Button button = new Button();
		button.normal = normal;
		button.selected = selected;
		button.target = target;
		button.method = method;
		button.setContentSize(normal.width, normal.height);
		return button;
	}

	public static Button make(int normalResId, int selectedResId, Object target, String method) {
		return make(Sprite.make(normalResId), Sprite.make(selectedResId), null, null, target, method);
	}

	public void setTexture(Texture2D normal, Texture2D selected, Texture2D disabled, Texture2D focused) {
		this.normal.setDisplayFrame(normal);
		setContentSize(this.normal.width, this.normal.height);
	}

	void click() {
		try {
			target.getClass().getMethod(method).invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	void draw(Canvas canvas, int alpha) {
		(pressed && selected != null ? selected : normal).drawFrame(canvas, alpha, width, height);
	}
}
