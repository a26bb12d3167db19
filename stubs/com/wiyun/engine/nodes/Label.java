// Stand-in for the WiEngine engine's Label: text in a font from assets/, measured with an Android Paint
// (its content size is the text's size; lines split at \n).
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;

public class Label extends Node {
	/** Each font file is read once; every cupcake's "+1" label would read it again otherwise. */
	private static final HashMap<String, Typeface> FONTS = new HashMap<String, Typeface>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String[] lines;
	private int alignment;

	public static Label make(String text, float size, String fontFile, boolean smooth, float lineWidth) {
		Label label = new Label();
		Typeface typeface = FONTS.get(fontFile);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(Director.getInstance().getContext().getAssets(), fontFile);
			FONTS.put(fontFile, typeface);
		}
		label.paint.setTypeface(typeface);
		label.paint.setTextSize(size);
		label.setText(text);
		return label;
	}

	public void setText(String text) {
		lines = text.split("\n", -1);
		float w = 0;
		for (String line : lines)
			w = Math.max(w, paint.measureText(line));
		setContentSize(w, lines.length * paint.getFontSpacing());
	}

	/** 0 left, 1 centre, 2 right. */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	@Override
	void draw(Canvas canvas, int alpha) {
		paint.setColor(Color.argb(alpha, color.r, color.g, color.b));
		canvas.save();
		canvas.translate(0, height);
		canvas.scale(1, -1);
		float lineHeight = paint.getFontSpacing();
		for (int i = 0; i < lines.length; i++) {
			float free = width - paint.measureText(lines[i]);
			canvas.drawText(lines[i], alignment == 1 ? free / 2 : alignment == 2 ? free : 0, i * lineHeight - paint.ascent(), paint);
		}
		canvas.restore();
	}
}
