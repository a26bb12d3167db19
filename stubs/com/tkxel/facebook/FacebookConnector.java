// Stand-in for the Facebook sign-in and sharing connector: no network, it logs what it would post.
package com.tkxel.facebook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class FacebookConnector
{
	private static final String TAG = "FacebookConnector";

	public FacebookConnector( String appId, Activity activity, Context context )
	{
		Log.i( TAG, "FacebookConnector(" + appId + ")" );
	}

	public void updateTimelineWithPic( String message, Bitmap picture )
	{
		String size = picture == null ? "no picture" : picture.getWidth() + "x" + picture.getHeight();
		Log.i( TAG, "updateTimelineWithPic(" + message + ", " + size + ")" );
	}
}
