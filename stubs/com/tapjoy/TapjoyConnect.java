// Stand-in for the Tapjoy SDK's connection: no network, each call is written to the log.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect
{
	private static final String TAG = "TapjoyConnect";
	private static TapjoyConnect instance;

	public static void requestTapjoyConnect( Context context, String appId, String secretKey )
	{
		Log.i( TAG, "requestTapjoyConnect(" + appId + ", " + secretKey + ")" );
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance()
	{
		return instance;
	}

	public void setEarnedPointsNotifier( TapjoyEarnedPointsNotifier notifier )
	{
		Log.i( TAG, "setEarnedPointsNotifier(" + notifier + ")" );
	}
}
