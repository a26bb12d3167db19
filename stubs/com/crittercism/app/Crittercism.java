// Stand-in for the Crittercism crash-reporting SDK: no network, the call is written to the log.
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public class Crittercism
{
	public static void init( Context context, String appId )
	{
		Log.i( "Crittercism", "init(" + appId + ")" );
	}
}
