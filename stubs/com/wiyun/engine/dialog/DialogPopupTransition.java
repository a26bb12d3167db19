// Stand-in for the WiEngine engine's DialogPopupTransition: kept by the Dialog, not animated.
package com.wiyun.engine.dialog;

public class DialogPopupTransition {
	public static DialogPopupTransition make() {
		return new DialogPopupTransition();
	}
}
