// Stand-in for the WiEngine engine's Texture2D: a picture, i.e. a region of a decoded Android Bitmap.
package com.wiyun.engine.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.wiyun.engine.nodes.Director;

public class Texture2D {
	public final Bitmap bitmap;
	public final Rect rect;

	public Texture2D(Bitmap bitmap, Rect rect) {
		this.bitmap = bitmap;
		this.rect = rect;
	}

	/** Decodes the drawable unscaled (its pixels as they are in the file). */
	public static Texture2D makePNG(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
		return new Texture2D(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
	}

	public Texture2D autoRelease() {
		return this;
	}
}
