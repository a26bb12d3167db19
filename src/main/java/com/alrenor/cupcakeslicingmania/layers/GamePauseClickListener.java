/*
 * Callbacks through which GamePauseLayer reports presses of its resume, menu and restart buttons.
 */
package com.alrenor.cupcakeslicingmania.layers;

public interface GamePauseClickListener {
	void onResumeButtonClick();
	void onMenuButtonClick();
	void onRestartButtonClick();
}
