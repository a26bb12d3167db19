// Stand-in for the WiEngine engine's Sprite: a node that draws a picture (a Texture2D) over its box.
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	private static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Texture2D frame;

	public static Sprite make(int resId) {
		return make(Texture2D.makePNG(resId));
	}

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.setDisplayFrame(texture);
		return sprite;
	}

	public Texture2D makeFrame() {
		return frame;
	}

	public void setDisplayFrame(Texture2D frame) {
		this.frame = frame;
		setContentSize(frame.rect.width(), frame.rect.height());
	}

	@Override
	void draw(Canvas canvas, int alpha) {
		drawFrame(canvas, alpha, autoFit ? width : frame.rect.width(), autoFit ? height : frame.rect.height());
	}

	/** Draws the picture upright into (0, 0, w, h) of the current y-up space. */
	void drawFrame(Canvas canvas, int alpha, float w, float h) {
		PAINT.setAlpha(alpha);
		canvas.save();
		canvas.translate(0, h);
		canvas.scale(1, -1);
		canvas.drawBitmap(frame.bitmap, frame.rect, new RectF(0, 0, w, h), PAINT);
		canvas.restore();
	}
}
