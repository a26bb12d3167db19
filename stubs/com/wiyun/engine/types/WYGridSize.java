// Stand-in for the WiEngine engine's WYGridSize: the grid of a grid effect; nothing is drawn here, so it keeps nothing.
package com.wiyun.engine.types;

public class WYGridSize {
	public static WYGridSize make(int x, int y) {
		return new WYGridSize();
	}
}
