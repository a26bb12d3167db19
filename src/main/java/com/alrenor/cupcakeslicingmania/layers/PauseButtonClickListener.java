/*
 * Callbacks the HUD uses to report pause clicks and game over.
 */
package com.alrenor.cupcakeslicingmania.layers;

public interface PauseButtonClickListener {

	void onPauseButtonClick();
	
	void onGameOverExecution(boolean isTimeOver);
}
