// Stand-in for the Chartboost ad SDK: no network, no ad; it keeps which locations hold a cached
// interstitial and which one shows, asks and tells the delegate, and logs each call.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
	private static final String TAG = "Chartboost";
	private static final String DEFAULT_LOCATION = "Default";
	private static final Chartboost instance = new Chartboost();

	private final Set<String> cached = new HashSet<String>();
	private String showing;
	private ChartboostDelegate delegate;

	public static Chartboost sharedChartboost()
	{
		return instance;
	}

	public void onCreate( Activity activity, String appId, String appSignature, ChartboostDelegate delegate )
	{
		Log.i( TAG, "onCreate(" + appId + ", " + appSignature + ")" );
		this.delegate = delegate;
	}

	public void startSession()
	{
		Log.i( TAG, "startSession()" );
	}

	public void onStart( Activity activity )
	{
		Log.i( TAG, "onStart()" );
	}

	/** Back while an interstitial shows dismisses it and is consumed. */
	public boolean onBackPressed()
	{
		Log.i( TAG, "onBackPressed() showing=" + showing );
		if( showing == null ) {
			return false;
		}
		String location = showing;
		showing = null;
		delegate.didDismissInterstitial( location );
		return true;
	}

	public boolean hasCachedInterstitial()
	{
		return hasCachedInterstitial( DEFAULT_LOCATION );
	}

	public boolean hasCachedInterstitial( String location )
	{
		return cached.contains( location );
	}

	public void cacheInterstitial()
	{
		cacheInterstitial( DEFAULT_LOCATION );
	}

	public void cacheInterstitial( String location )
	{
		Log.i( TAG, "cacheInterstitial(" + location + ")" );
		if( delegate.shouldRequestInterstitial( location ) ) {
			cached.add( location );
			delegate.didCacheInterstitial( location );
		}
	}

	public void showInterstitial()
	{
		showInterstitial( DEFAULT_LOCATION );
	}

	/** Shows only a cached interstitial, which is used up. */
	public void showInterstitial( String location )
	{
		Log.i( TAG, "showInterstitial(" + location + ")" );
		if( cached.contains( location ) && delegate.shouldDisplayInterstitial( location ) ) {
			cached.remove( location );
			showing = location;
			delegate.didShowInterstitial( location );
		}
	}

	public void showMoreApps()
	{
		Log.i( TAG, "showMoreApps()" );
		if( delegate.shouldDisplayMoreApps() ) {
			delegate.didShowMoreApps();
		}
	}

	public void clearCache()
	{
		Log.i( TAG, "clearCache()" );
		cached.clear();
	}
}
