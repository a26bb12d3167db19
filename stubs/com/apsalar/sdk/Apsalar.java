// Stand-in for the Apsalar analytics SDK: no network, each call is written to the log.
package com.apsalar.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Apsalar
{
	private static final String TAG = "Apsalar";

	public static void startSession( Context context, String appId, String secretKey )
	{
		Log.i( TAG, "startSession(" + appId + ", " + secretKey + ")" );
	}

	public static void event( String name )
	{
		Log.i( TAG, "event(" + name + ")" );
	}

	public static void event( String name, JSONObject args )
	{
		Log.i( TAG, "event(" + name + ", " + args + ")" );
	}
}
