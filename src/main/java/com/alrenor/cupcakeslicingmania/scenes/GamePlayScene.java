/*
 * Builds the play screen from a world layer with a HUD layer drawn over it, and toggles a pause
 * overlay on top of both. A pause click pauses the director's UI, disables both layers and adds a
 * new GamePauseLayer. Resume, restart and menu each clear the paused flag, resume the UI only if
 * it is paused and remove that overlay; restart then restarts the world, while menu ends the game
 * and pops this scene. The back key pauses or resumes unless onGameOverExecution has set the
 * game-over flag. Ads are placed at top center on entry and moved back to bottom center on leaving
 * for the menu.
 */
package com.alrenor.cupcakeslicingmania.scenes;

import com.alrenor.cake.mania.slice.MainActivity;
import com.alrenor.cupcakeslicingmania.handlers.AdsHandler;
import com.alrenor.cupcakeslicingmania.layers.GamePauseClickListener;
import com.alrenor.cupcakeslicingmania.layers.GamePauseLayer;
import com.alrenor.cupcakeslicingmania.layers.HudLayer;
import com.alrenor.cupcakeslicingmania.layers.PauseButtonClickListener;
import com.alrenor.cupcakeslicingmania.layers.WorldLayer;
import com.tkxel.support.scenes.BaseScene;
import com.wiyun.engine.nodes.Director;

/**
 * 
 *  Game Play Scene to add game pause layer and game play
 */
public class GamePlayScene extends BaseScene implements 
	GamePauseClickListener, PauseButtonClickListener{
	
	private HudLayer hudLayer;
	private WorldLayer worldLayer;
	private GamePauseLayer gamePauseLayer;
	/**
	 * gamePaused decides which way the back key toggles; isGameOver, set only through
	 * onGameOverExecution, makes the back key do nothing.
	 */
	private boolean gamePaused, isGameOver;
	
	public GamePlayScene()
	{
		autoRelease(true);
		
		setContents();
	}
	
	@Override
	public void loadInBackground() { }

	@Override
	public void loadPostExecute() { }
	
	@Override
	protected boolean onBackButton()
	{
		
		// After game over the key is still consumed by returning true, so it neither pauses nor
		// leaves the scene.
		if(!isGameOver){
			if(gamePaused)
				onResumeButtonClick();
			else
				onPauseButtonClick();
		}
		
		return true;
	}
	
	private void setContents()
	{

		((MainActivity)Director.getInstance().getContext())
								.adsHandler.loadChartboostAds("cb_end_loop");
		
		((MainActivity)Director.getInstance().getContext())
									.getAdHandlerReference().setGravity(AdsHandler.GRAVITY_TOP_CENTER);
		
		hudLayer = new HudLayer(this);
		// The HUD receives this scene, which implements both click listener interfaces, and the
		// world receives the HUD it reports to.
		worldLayer = new WorldLayer(hudLayer);

		// The world is added first so the HUD draws above it.
		addChild(worldLayer);
		addChild(hudLayer);

		hudLayer.autoRelease(true);
		worldLayer.autoRelease(true);
	}

	@Override
	public void onPauseButtonClick() {

		gamePaused = true;
		Director.getInstance().pauseUI();

		// A fresh overlay is made on each pause; the field holds the latest one, which the resume,
		// restart and menu paths remove.
		gamePauseLayer = new GamePauseLayer(this);
		addChild(gamePauseLayer);
		gamePauseLayer.autoRelease(true);
		gamePauseLayer.autoRelease(true);
		
		hudLayer.setEnabled(false);
		worldLayer.setEnabled(false);
	}

	@Override
	public void onGameOverExecution(boolean val) {
		
		isGameOver = val;
	}

	@Override
	public void onResumeButtonClick() {
		
		
		gamePaused = false;
		// The check keeps resumeUI from being called when the UI is not paused.
		if(Director.getInstance().isUIPaused())
			Director.getInstance().resumeUI();
		
		hudLayer.setEnabled(true);
		worldLayer.setEnabled(true);
		
		removeChild(gamePauseLayer, true);
		
	}
	
	@Override
	public void onMenuButtonClick() {
		
		gamePaused = false;
		if (Director.getInstance().isUIPaused())
			Director.getInstance().resumeUI();
		
		// The world ends its game before the overlay is removed and the scene is popped.
		worldLayer.endGameToMenu();
		
		removeChild(gamePauseLayer, true);
		
		((MainActivity)Director.getInstance().getContext())
						.getAdHandlerReference().setGravity(AdsHandler.GRAVITY_BOTTOM_CENTER);

		Director.getInstance().popScene();
		
	}

	@Override
	public void onRestartButtonClick() {
		
		gamePaused = false;
		if (Director.getInstance().isUIPaused())
			Director.getInstance().resumeUI();
		
		hudLayer.setEnabled(true);
		worldLayer.setEnabled(true);
		
		removeChild(gamePauseLayer, true);
		
		// Restart runs only after the layers are enabled again and the overlay is gone.
		worldLayer.restartGame();
		
	}
}
