package com.tkxel.support.scenes;

import android.view.KeyEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYSize;

/**
 * Base scene: loads its contents once, on the first frame after it first shows, and passes the back
 * key to onBackButton.
 */
public abstract class BaseScene extends Scene
{
	/**
	 * Read when the scene is built, so the Director's window must exist by then.
	 */
	protected WYSize wySize = Director.getInstance().getWindowSize();
	private boolean loaded;

	public BaseScene()
	{
		setKeyEnabled(true);
	}

	public abstract void loadInBackground();

	public abstract void loadPostExecute();

	@Override
	protected void onEnter()
	{
		// onEnter runs each time the scene shows again; loading happens only on the first.
		if (loaded)
			return;
		loaded = true;
		loadInBackground();
		loadPostExecute();
		onLoadEnded();
	}

	/** Runs once loading has ended. */
	void onLoadEnded()
	{
	}

	@Override
	public boolean wyKeyDown(KeyEvent event)
	{
		// Other keys are never consumed; the back key is consumed only when onBackButton returns
		// true.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK && onBackButton();
	}

	/** Handles the back key; returns whether it was consumed. */
	protected boolean onBackButton()
	{
		return true;
	}
}
