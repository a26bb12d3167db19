/*
 * Wraps several advertising and analytics SDKs behind one object bound to the MainActivity: an
 * AdMob banner, Airpush, Chartboost interstitials and more-apps, NuttyAds overlays and feedback,
 * Tapjoy, Apsalar events and Flurry sessions. Work that creates or changes views is posted with
 * runOnUiThread, so it runs on the activity's UI thread whatever thread calls it. Chartboost must
 * be started, by startChartboostServices or getChartboostInstance, before the load, show and stop
 * methods run, because they use the field directly. The Chartboost delegate re-caches an
 * interstitial whenever one is dismissed, so the load and show pair keeps an ad ready for the next
 * show.
 */
package com.alrenor.cupcakeslicingmania.handlers;

import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.RMjDRvkz.xGRcIwJl108606.Airpush;
import com.apsalar.sdk.Apsalar;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.alrenor.cake.mania.slice.MainActivity;
import com.alrenor.cake.mania.slice.R;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tkxel.ads.NuttyAds;
import com.tkxel.ads.NuttyFeedback;
import com.tkxel.ads.listeners.AdsOverlayClickListener;
import com.tkxel.ads.listeners.FeedbackEventListener;
import com.tkxel.ads.listeners.FeedbackRatingsEventListener;
import com.wiyun.engine.nodes.Director;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsHandler implements TapjoyEarnedPointsNotifier
{
	private AdView adView;
	/**
	 * Position codes accepted by setGravity; each one maps there to a pair of Android Gravity
	 * flags.
	 */
	public static final int GRAVITY_TOP_CENTER = 1;
	public static final int GRAVITY_BOTTOM_CENTER = 2;
	public static final int GRAVITY_TOP_LEFT = 3;
	public static final int GRAVITY_TOP_RIGHT = 4;
	public static final int GRAVITY_BOTTOM_LEFT = 5;
	public static final int GRAVITY_BOTTOM_RIGHT = 6;
	private Chartboost chartboost;
	private MainActivity activity;
	private Airpush airpush;
	public boolean showMiddleInterstitial;
	public final String TAG = "ADS_HANDLER";
	
	/**
	 * Only stores the activity; no SDK starts until its own start method is called.
	 */
	public AdsHandler(MainActivity context)
	{
		this.activity = context;
	}
	
	public void showAdMobBannerAd()
	{
		activity.runOnUiThread(new Runnable()
		{	
			@Override
			public void run() 
			{	
				// Creates a new banner on each call, places it bottom-left over the existing
				// content and requests an ad. Any exception is swallowed, so failures are silent.
				try
				{
					//get private app id from admob and assign it to adview
					adView = new AdView(activity, AdSize.BANNER, activity.getResources().getString(R.string.admob_app_id));
					
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
											    (LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 
											    Gravity.BOTTOM| Gravity.LEFT);  
					activity.addContentView(adView, params);			
					
					AdRequest adRequest = new AdRequest();
					adView.loadAd(adRequest);					
				} 
				catch(Exception exception) {}				
			}
		});		
	}
	
	public void setGravity(final int gravity)
	{		
		// Checked on the caller's thread before posting; if no banner has been created yet, the
		// call does nothing.
		if(adView != null)
		{
			activity.runOnUiThread(new Runnable()
			{	
				@Override
				public void run() 
				{	
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)adView.getLayoutParams();
					// For example, GRAVITY_TOP_RIGHT (4) gives TOP | RIGHT. A value outside 1 to 6
					// matches no case, so the old gravity is kept and the same params are applied
					// again.
					switch(gravity)
					{
						case GRAVITY_TOP_CENTER: 	
						{
							params.gravity = Gravity.TOP| Gravity.CENTER_HORIZONTAL;
						}
							break;
						case GRAVITY_BOTTOM_CENTER:
						{
							params.gravity = Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
						}
							break;
						case GRAVITY_TOP_LEFT:
						{
							params.gravity = Gravity.TOP| Gravity.LEFT;
						}
							break;
						case GRAVITY_TOP_RIGHT:
						{
							params.gravity = Gravity.TOP| Gravity.RIGHT;
						}
							break;
						case GRAVITY_BOTTOM_LEFT:
						{
							params.gravity = Gravity.BOTTOM| Gravity.LEFT;
						}
							break;
						case GRAVITY_BOTTOM_RIGHT:
						{
							params.gravity = Gravity.BOTTOM| Gravity.RIGHT;
						}
							break;						
					}	
					// setLayoutParams is needed for the view to pick up the changed gravity.
					adView.setLayoutParams(params);
				}
			});
		}
	}
	
	public void stopAdMobServices()
	{
		activity.runOnUiThread(new Runnable()
		{	
			@Override
			public void run() 
			{	
				// Does nothing if no banner was ever created.
				if(adView!=null)
				{
					adView.destroy();
				}
			}
		});
	}
	
	public void startAirPushSmartAds()
	{		
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run() 
			{
				try
				{
					// One Airpush object is created on first use and reused by both Airpush
					// methods. A NullPointerException from the SDK is printed, not thrown.
					if(airpush == null)
					{
						airpush = new Airpush(activity);
					}
					
					airpush.startSmartWallAd();
				} 
				catch (NullPointerException nulexc) 
				{
					nulexc.printStackTrace();
				}
			}
		});		
	}
	
	public void startAirPushAllAds()
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run() 
			{
				try
				{
					if(airpush == null)
					{
						airpush = new Airpush(activity);
					}
					
					// To display Smart Wall ads.
					airpush.startSmartWallAd();
					// Besides the smart wall that startAirPushSmartAds also shows, this starts
					// push notifications.
					airpush.startPushNotification(false);
				} 
				catch (NullPointerException nulexc) 
				{
					nulexc.printStackTrace();
				}
			}
		});				
	}
	
	public void startChartboostServices()
	{
		// Uses the SDK's shared instance and passes the app id, the signature and the delegate
		// below, so Chartboost callbacks reach this handler.
		chartboost = Chartboost.sharedChartboost();
		chartboost.onCreate(activity, activity.getResources().getString(R.string.chartboost_app_id), activity.getResources().getString(R.string.chartboost_app_signature), chartBoostDelegate);
		chartboost.startSession();
	}
	
	public Chartboost getChartboostInstance()
	{
		// Starts Chartboost on the first request, so callers that go through this getter need no
		// separate start call.
		if(chartboost == null)
		{
			startChartboostServices();
		}
		return chartboost;
	}
	
	public void loadChartboostAds()
	{
		// Requests a new interstitial only when none is cached. The location overload does the
		// same for each named location.
		if(!chartboost.hasCachedInterstitial()) 
		{
			chartboost.cacheInterstitial();
		}
	}
	
	public void loadChartboostAds(String location)
	{
		if(!chartboost.hasCachedInterstitial(location)) 
		{
			chartboost.cacheInterstitial(location);
		}
	}
	
	public void showChartBoostInterstitial()
	{
		// Shows only an ad that is already cached, so a call made before caching finishes does
		// nothing.
		if(chartboost.hasCachedInterstitial())
		{
			chartboost.showInterstitial();
		}
	}
	
	public void showChartBoostInterstitial(String location)
	{
		if(chartboost.hasCachedInterstitial(location)) 
		{
			chartboost.showInterstitial(location);
		}
	}
	
	public void showChartBoostMoreApps()
	{
		chartboost.showMoreApps();
	}
	
	public void stopChartboostAds()
	{
		// Drops cached ads, so the load methods have to run again before a show finds anything.
		chartboost.clearCache();
	}
	
	public void startNuttyAdsServices()
	{
		// Turns off NuttyAds logging, then starts loading overlay ads with the application
		// context.
		NuttyAds.getInstance().enableLogging(false);
		NuttyAds.getInstance().loadOverlayAds(activity.getApplicationContext(),"http://ads.example/AdNetwork/getAds.php?key=YOUR_AD_NETWORK_KEY", 0);
	}
	
	public void showOverlayNuttyAd()
	{
		// Assumes the Director's context is this MainActivity; otherwise the cast throws
		// ClassCastException. The overlay is shown on that activity's UI thread, and each click is
		// reported to Apsalar as "Ad>" followed by the ad URL.
		final MainActivity host = (MainActivity)Director.getInstance().getContext();
		 host.runOnUiThread(new Runnable() 
		 {
	         @Override
	         public void run() 
	         {
	        	 NuttyAds.getInstance().showOverlayAd(host, new AdsOverlayClickListener() 
	             {
     			    @Override
     			    public void onClick(int position, String completeAdUrl) 
     			    {
     			    	Apsalar.event("Ad>" + completeAdUrl);
     			    }
     			});
	         }
	     });
	}
	
	public void startTapjoyAdvertiser()
	{
		//Connect to the Tapjoy server.
		TapjoyConnect.requestTapjoyConnect(activity, activity.getResources().getString(R.string.tapjoy_app_id), activity.getResources().getString(R.string.tapjoy_secret_key));	
		// Registers this handler, so Tapjoy reports earned points through earnedTapPoints.
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
	}

	@Override
	public void earnedTapPoints(int amount) 
	{
		
	}
	
	public void sendApsalarEvent(String key, Object object, String eventname)
	{
		try
		{
			// Wraps a single key and value in a JSON object and sends it under eventname. For
			// example, key "level" with value 3 sends {"level":3}. If put throws JSONException,
			// the event is dropped without notice.
			JSONObject json = new JSONObject();
			json.put(key, object);		
			Apsalar.event(eventname, json);
		}	
		catch (JSONException excep) 
		{
		}
		
	}
	
	public void startFlurryServices()
	{
		// Starts the Flurry session with the API key from resources and turns on Flurry logging.
		FlurryAgent.onStartSession(activity, Director.getInstance().getContext().getResources().getString(R.string.flurry_api_key));
		FlurryAgent.setLogEnabled(true);
		
		String versionName = null;
		try {
			// If the package lookup fails, the trace is printed and versionName is still null when
			// passed to Flurry.
			versionName = Director.getInstance().getContext().getPackageManager().getPackageInfo(Director.getInstance().getContext().getPackageName(), 0 ).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		FlurryAgent.setVersionName(versionName);
	}
	
	public void stopFlurryServices()
	{
		// Ends the session opened by startFlurryServices; the call is posted to the UI thread.
		activity.runOnUiThread(new Runnable()
		{			
			@Override
			public void run() 
			{
				FlurryAgent.onEndSession(activity);
			}
		});
	}
	
	public void logEvent(String eventName)
	{
		FlurryAgent.logEvent(eventName);
	}
	
	public void startNuttyFeedbackServices()
	{
		// Disables NuttyAds logging before setting up NuttyFeedback with the Director's context.
		NuttyAds.getInstance().enableLogging(false);
		NuttyFeedback.getInstance().initialize(Director.getInstance().getContext());
	}
	
	public void showNuttyFeedbackDialog()
	{
		final MainActivity host = (MainActivity)Director.getInstance().getContext();
		 host.runOnUiThread(new Runnable() 
		 {
	         @Override
	         public void run() 
	         {
	        	 // The work is posted on the Director's activity, but the dialog is built with the
	        	 // stored activity. Each of the four buttons sends its own Apsalar event, named
	        	 // FEEDBACK>CLICK> followed by the button.
	        	 NuttyFeedback.getInstance().showFeedbackDialog(activity, new FeedbackEventListener() 
	        	 {		 			
					@Override
					public void onFeedbackYesButtonClick() 
					{
						Apsalar.event("FEEDBACK>CLICK>Yes");
					}
					
					@Override
					public void onFeedbackNoButtonClick() 
					{
						Apsalar.event("FEEDBACK>CLICK>No");
					}
				}, new FeedbackRatingsEventListener() {
					
					@Override
					public void onRateAppButtonClick() 
					{
						Apsalar.event("FEEDBACK>CLICK>RateApp");
					}
					
					@Override
					public void onNoThanksButtonClick() 
					{
						Apsalar.event("FEEDBACK>CLICK>NoThanks");
					}
				});
	         }
	     });	
	}
	
	/**
	 * Allows every request and display that Chartboost asks about. Of the callbacks, only the
	 * interstitial dismissal does anything.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() 
	{
		@Override
		public boolean shouldRequestMoreApps() 
		{
			return true;
		}
		
		@Override
		public boolean shouldRequestInterstitial(String location) 
		{
			return true;
		}
		
		@Override
		public boolean shouldRequestInterstitialsInFirstSession() 
		{
			return true;
		}
		
		@Override
		public boolean shouldDisplayMoreApps()
		{
			return true;
		}
		
		@Override
		public boolean shouldDisplayLoadingViewForMoreApps()
		{
			return true;
		}
		
		@Override
		public boolean shouldDisplayInterstitial(String location) 
		{
			return true;
		}
		
		@Override
		public void didShowMoreApps() 
		{
			
		}
		
		@Override
		public void didShowInterstitial(String location) 
		{
			
		}
		
		@Override
		public void didFailToLoadMoreApps() 
		{
			
		}
		
		@Override
		public void didFailToLoadInterstitial(String location) 
		{
			
		}
		
		@Override
		public void didClickMoreApps() 
		{
			
		}
		
		@Override
		public void didClickInterstitial(String location) 
		{
			
		}
		
		@Override
		public void didCloseMoreApps() 
		{
			
		}
		
		@Override
		public void didCloseInterstitial(String location) 
		{
			
		}
		
		@Override
		public void didCacheMoreApps() 
		{
			
		}
		
		@Override
		public void didCacheInterstitial(String location) 
		{
			
		}
		
		@Override
		public void didDismissMoreApps() 
		{		
			
		}
		
		@Override
		public void didDismissInterstitial(String location) 
		{
			// Caches a fresh interstitial for the same location right after one is dismissed, so
			// the next showChartBoostInterstitial(location) can find it.
			loadChartboostAds(location); 
		}
	};
}
