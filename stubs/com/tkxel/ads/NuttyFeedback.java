// Stand-in for the Nutty feedback dialog: asks whether the player likes the game, then offers to
// rate it on the store; each button calls its listener.
package com.tkxel.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tkxel.ads.listeners.FeedbackEventListener;
import com.tkxel.ads.listeners.FeedbackRatingsEventListener;

public class NuttyFeedback
{
	private static final String TAG = "NuttyFeedback";
	private static final NuttyFeedback instance = new NuttyFeedback();

	public static NuttyFeedback getInstance()
	{
		return instance;
	}

	public void initialize( Context context )
	{
		Log.i( TAG, "initialize()" );
	}

	public void showFeedbackDialog( final Activity activity, final FeedbackEventListener feedback,
			final FeedbackRatingsEventListener ratings )
	{
		Log.i( TAG, "showFeedbackDialog()" );
		CharSequence appName = activity.getApplicationInfo().loadLabel( activity.getPackageManager() );
		new AlertDialog.Builder( activity ).setTitle( appName ).setMessage( "Do you like " + appName + "?" )
				.setPositiveButton( "Yes", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
						feedback.onFeedbackYesButtonClick();
						showRateDialog( activity, ratings );
					}
				} ).setNegativeButton( "No", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
						feedback.onFeedbackNoButtonClick();
					}
				} ).show();
	}

	private void showRateDialog( final Activity activity, final FeedbackRatingsEventListener ratings )
	{
		new AlertDialog.Builder( activity ).setMessage( "Would you rate this app on the store?" )
				.setPositiveButton( "Rate app", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
						ratings.onRateAppButtonClick();
						try {
							activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id="
									+ activity.getPackageName() ) ) );
						} catch( ActivityNotFoundException e ) {
							Log.i( TAG, "no store app" );
						}
					}
				} ).setNegativeButton( "No thanks", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
						ratings.onNoThanksButtonClick();
					}
				} ).show();
	}
}
