// Stand-in for the AdMob SDK's AdView: an empty View of banner size; no network, calls are logged.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
	private static final String TAG = "AdView";
	private final AdSize size;

	public AdView( Activity activity, AdSize size, String adUnitId )
	{
		super( activity );
		this.size = size;
		Log.i( TAG, "AdView(" + size.width + "x" + size.height + ", " + adUnitId + ")" );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension( Math.round( size.width * density ), Math.round( size.height * density ) );
	}

	/**
	 * The real AdView requests an ad here; this only logs.
	 */
	public void loadAd( AdRequest request )
	{
		Log.i( TAG, "loadAd()" );
	}

	public void destroy()
	{
		Log.i( TAG, "destroy()" );
	}
}
