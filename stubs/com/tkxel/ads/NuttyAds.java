// Stand-in for the Nutty overlay-ads library: no network, no ad, each call is written to the log.
package com.tkxel.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tkxel.ads.listeners.AdsOverlayClickListener;

public class NuttyAds
{
	private static final String TAG = "NuttyAds";
	private static final NuttyAds instance = new NuttyAds();

	public static NuttyAds getInstance()
	{
		return instance;
	}

	public void enableLogging( boolean enabled )
	{
		Log.i( TAG, "enableLogging(" + enabled + ")" );
	}

	public void loadOverlayAds( Context context, String url, int type )
	{
		Log.i( TAG, "loadOverlayAds(" + url + ", " + type + ")" );
	}

	public void showOverlayAd( Activity activity, AdsOverlayClickListener listener )
	{
		Log.i( TAG, "showOverlayAd()" );
	}

	public void stopAdsServices()
	{
		Log.i( TAG, "stopAdsServices()" );
	}
}
