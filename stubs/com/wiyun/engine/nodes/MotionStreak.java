// Stand-in for the WiEngine engine's MotionStreak: keeps the points of the streak; draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;

public class MotionStreak extends Node {
	final ArrayList<WYPoint> points = new ArrayList<WYPoint>();
	float segmentThreshold;

	/**
	 * All four arguments are ignored in this stub, which draws nothing; the engine's streak is
	 * drawn with the texture and colour and fades over fadeTime.
	 */
	public static MotionStreak make(float fadeTime, Texture2D texture, WYColor4B color, int style) {
		return new MotionStreak();
	}

	public void setSegmentThreshold(float threshold) {
		segmentThreshold = threshold;
	}

	public void addPoint(float x, float y) {
		points.add(WYPoint.make(x, y));
	}
}
