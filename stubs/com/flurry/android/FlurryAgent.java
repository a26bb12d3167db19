// Stand-in for the Flurry analytics SDK: no network, each call is written to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	public static void onStartSession( Context context, String apiKey )
	{
		Log.i( TAG, "onStartSession(" + apiKey + ")" );
	}

	public static void setLogEnabled( boolean enabled )
	{
		Log.i( TAG, "setLogEnabled(" + enabled + ")" );
	}

	public static void setVersionName( String versionName )
	{
		Log.i( TAG, "setVersionName(" + versionName + ")" );
	}

	public static void onEndSession( Context context )
	{
		Log.i( TAG, "onEndSession()" );
	}

	public static void logEvent( String eventName )
	{
		Log.i( TAG, "logEvent(" + eventName + ")" );
	}
}
