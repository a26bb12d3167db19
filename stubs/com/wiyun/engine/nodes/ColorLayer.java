// Stand-in for the WiEngine engine's ColorLayer: a layer that paints its box in its colour and alpha.
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	private final Paint paint = new Paint();

	public static ColorLayer make(WYColor4B color) {
		ColorLayer layer = new ColorLayer();
		layer.setColor(new WYColor3B(color.r, color.g, color.b));
		layer.setAlpha(color.a);
		return layer;
	}

	@Override
	void draw(Canvas canvas, int alpha) {
		paint.setColor(Color.argb(alpha, color.r, color.g, color.b));
		canvas.drawRect(0, 0, width, height, paint);
	}
}
