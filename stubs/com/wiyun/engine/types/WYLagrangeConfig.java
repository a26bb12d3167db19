// Stand-in for the WiEngine engine's WYLagrangeConfig: the start, end and control point of a Lagrange path.
package com.wiyun.engine.types;

public class WYLagrangeConfig {
	public float startX, startY, endX, endY, cpX, cpY;

	public static WYLagrangeConfig makeQuad(float startX, float startY, float endX, float endY, float cpX, float cpY) {
		WYLagrangeConfig c = new WYLagrangeConfig();
		c.startX = startX;
		c.startY = startY;
		c.endX = endX;
		c.endY = endY;
		c.cpX = cpX;
		c.cpY = cpY;
		return c;
	}
}
