package com.tkxel.support.ui;

import android.app.Activity;
import android.os.Bundle;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * Base activity of an engine game: shows the engine view and receives the Director's lifecycle
 * callbacks. The view's first size change calls onSurfaceCreated and onSurfaceChanged, where the
 * game starts its first scene.
 */
public abstract class WiEngineBaseActivity extends Activity implements Director.IDirectorLifecycleListener
{
	protected WYGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// isTransparent runs inside onCreate, so an override cannot rely on fields a subclass sets
		// after super.onCreate.
		mGLSurfaceView = new WYGLSurfaceView(this, isTransparent());
		setContentView(mGLSurfaceView);
		// From here the Director sends its lifecycle callbacks to this activity.
		Director.getInstance().addLifecycleListener(this);
	}

	protected boolean isTransparent()
	{
		return false;
	}

	/** Sets the design size that scene coordinates use; mode is not used. */
	protected void setBaseSize(int mode, int width, int height)
	{
		Director.getInstance().setBaseSize(width, height);
	}

	@Override
	public void onSurfaceCreated()
	{
	}
}
