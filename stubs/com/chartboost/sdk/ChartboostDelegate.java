// Stand-in for the Chartboost SDK's delegate: asked before caching or showing, told what happened.
package com.chartboost.sdk;

public interface ChartboostDelegate
{
	boolean shouldRequestMoreApps();
	boolean shouldRequestInterstitial( String location );
	boolean shouldRequestInterstitialsInFirstSession();
	boolean shouldDisplayMoreApps();
	boolean shouldDisplayLoadingViewForMoreApps();
	boolean shouldDisplayInterstitial( String location );
	void didShowMoreApps();
	void didShowInterstitial( String location );
	void didFailToLoadMoreApps();
	void didFailToLoadInterstitial( String location );
	void didClickMoreApps();
	void didClickInterstitial( String location );
	void didCloseMoreApps();
	void didCloseInterstitial( String location );
	void didCacheMoreApps();
	void didCacheInterstitial( String location );
	void didDismissMoreApps();
	void didDismissInterstitial( String location );
}
