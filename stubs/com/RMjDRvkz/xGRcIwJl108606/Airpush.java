// Stand-in for the Airpush ad SDK: no network, no ad, each call is written to the log.
package com.RMjDRvkz.xGRcIwJl108606;

import android.content.Context;
import android.util.Log;

public class Airpush
{
	private static final String TAG = "Airpush";

	public Airpush( Context context )
	{
		Log.i( TAG, "Airpush()" );
	}

	public void startSmartWallAd()
	{
		Log.i( TAG, "startSmartWallAd()" );
	}

	public void startPushNotification( boolean test )
	{
		Log.i( TAG, "startPushNotification(" + test + ")" );
	}
}
