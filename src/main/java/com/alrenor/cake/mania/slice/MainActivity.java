/*
 * Hosts the game on a WiEngine GL surface: onCreate configures the Director and starts ad,
 * analytics and crash-reporting services, and the first onSurfaceChanged call launches MainScene.
 * The other lifecycle callbacks pause, resume or end the Director and pass start and back-press
 * events to Chartboost. The mStarted flag and the adsHandler field are shared across callbacks,
 * and adsHandler must be created in onCreate before onStart, onBackPressed or onDestroy use it.
 */
package com.alrenor.cake.mania.slice;

import android.os.Bundle;

import com.apsalar.sdk.Apsalar;
import com.crittercism.app.Crittercism;
import com.alrenor.cupcakeslicingmania.data.SharedGameData;
import com.alrenor.cupcakeslicingmania.handlers.AdsHandler;
import com.alrenor.cupcakeslicingmania.scenes.MainScene;
import com.tkxel.ads.NuttyAds;
import com.tkxel.support.ui.WiEngineBaseActivity;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * Main activity of the Cupcake Mania.
 */
public class MainActivity extends WiEngineBaseActivity
{
	/**
	 * Starts false in onCreate and becomes true on the first surface change, so later surface
	 * changes do not build a second MainScene.
	 */
	private boolean mStarted;
	public AdsHandler adsHandler;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		mStarted = false;
		Director.getInstance().setDisplayFPS( false );

		mGLSurfaceView.setDrawingCacheQuality( WYGLSurfaceView.DRAWING_CACHE_QUALITY_HIGH );

		setBaseSize( 1, 800, 480 );

		// Ad Services Initialization.
		adsHandler = new AdsHandler( this );
		adsHandler.startTapjoyAdvertiser();
		adsHandler.startChartboostServices();

		adsHandler.startFlurryServices();
		adsHandler.startNuttyFeedbackServices();

		Apsalar.startSession( this, this.getResources().getString( R.string.apsalar_app_id ), this.getResources().getString(
				R.string.apsalar_secret_key ) );

		Crittercism.init( getApplicationContext(), this.getResources().getString( R.string.crittercism_app_id ) );
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Start the Chartboost session
		adsHandler.getChartboostInstance().onStart( this );
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		Director.getInstance().resume();
	}

	@Override
	protected void onPause()
	{
		// The Director is paused before the base class pauses, mirroring onResume, which resumes
		// it only after super.onResume.
		Director.getInstance().pause();

		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		SharedGameData.getInstance().clearZwoptex();
		NuttyAds.getInstance().stopAdsServices();
		adsHandler.stopFlurryServices();
		adsHandler.stopAdMobServices();
		adsHandler.stopChartboostAds();

		Director.getInstance().end();
		super.onDestroy();
		
		adsHandler.startAirPushAllAds();
	}

	@Override
	public void onBackPressed()
	{
		// Chartboost gets the back press first, and the default handling runs only when it reports
		// false, meaning it did not handle the press.
		if( !adsHandler.getChartboostInstance().onBackPressed() ) {
			super.onBackPressed();
		}
	}

	@Override
	public void onDirectorPaused()
	{
	}

	@Override
	public void onDirectorResumed()
	{
	}

	@Override
	public void onDirectorEnded()
	{
	}

	@Override
	public void onSurfaceChanged( int width, int height )
	{
		// Do scene initilization only for the first time.
		if( !mStarted ) {
			mStarted = true;

			// A new surface view is created and shown only if the base class left mGLSurfaceView
			// null.
			if( mGLSurfaceView == null ) {
				WYGLSurfaceView mGLView = new WYGLSurfaceView( this, isTransparent() );

				setContentView( mGLView );
			}

			MainScene mainScene = new MainScene();
			Director.getInstance().runWithScene( mainScene );
		}
	}

	@Override
	public void onDirectorScreenCaptured( String path )
	{
	}

	@Override
	public void onSurfaceCreated()
	{
		super.onSurfaceCreated();
	}

	@Override
	public void onSurfaceDestroyed()
	{
	}

	/**
	 * Returns the same AdsHandler that onCreate built, or null if onCreate has not yet run.
	 */
	public AdsHandler getAdHandlerReference()
	{
		return adsHandler;
	}

}
