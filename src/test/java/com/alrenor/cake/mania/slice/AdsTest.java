/*
 * Tests how the ad handler places its banner, caches and shows interstitials, and which ad and
 * analytics sessions start at launch and end at destroy. Results are read from the tagged log
 * lines these libraries write, and for the banner from its layout gravity.
 */
package com.alrenor.cake.mania.slice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.alrenor.cupcakeslicingmania.handlers.AdsHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdsTest extends GameDriver
{
	@Test
	public void bannerMovesByGravityCodeAndKeepsItsPlaceForAnyOther()
	{
		toMenu();
		View banner = get(activity.adsHandler, "adView");
		int[] places = { Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
				Gravity.BOTTOM | Gravity.RIGHT };
		// Codes 1 to 6 map in order onto the places array: 1 is top centre and 6 is bottom right.
		for (int code = 1; code <= 6; code++) {
			activity.adsHandler.setGravity(code);
			assertEquals("code " + code, places[code - 1], ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		}
		// Codes 0 and 7 are out of range and must leave the gravity from the last valid code, 6,
		// so it stays bottom right.
		activity.adsHandler.setGravity(0);
		activity.adsHandler.setGravity(7);
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
	}

	/** The Chartboost calls for interstitials, in order. */
	private List<String> interstitialCalls()
	{
		List<String> calls = new ArrayList<String>();
		for (String call : logs("Chartboost"))
			if (call.contains("Interstitial("))
				calls.add(call);
		return calls;
	}

	@Test
	public void interstitialsAreCachedOnceAndShownOnlyWhereCached()
	{
		AdsHandler ads = activity.adsHandler;
		// Loading ads-a twice must cache it once. Showing ads-b, which was never cached, logs
		// nothing. The second show of ads-a logs nothing because the first show used up the cache.
		ads.loadChartboostAds("ads-a");
		ads.loadChartboostAds("ads-a");
		ads.showChartBoostInterstitial("ads-b");
		ads.showChartBoostInterstitial("ads-a");
		ads.showChartBoostInterstitial("ads-a");
		assertEquals(Arrays.asList("cacheInterstitial(ads-a)", "showInterstitial(ads-a)"), interstitialCalls());
	}

	@Test
	public void aShowingInterstitialTakesTheBackKeyAndIsCachedAgainWhenDismissed()
	{
		AdsHandler ads = activity.adsHandler;
		ads.loadChartboostAds("ads-c");
		ads.showChartBoostInterstitial("ads-c");
		// The first back press closes the showing interstitial, and the activity does not finish.
		// Closing it caches the same location again. Only the second press finishes the activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertTrue(ads.getChartboostInstance().hasCachedInterstitial("ads-c"));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sessionsStartAtLaunchAndFlurryEndsAtDestroy()
	{
		String[][] started = {
				{ "TapjoyConnect", "requestTapjoyConnect(" + text(R.string.tapjoy_app_id) + ", " + text(R.string.tapjoy_secret_key) + ")" },
				{ "TapjoyConnect", "setEarnedPointsNotifier(" + activity.adsHandler + ")" },
				{ "FlurryAgent", "onStartSession(" + text(R.string.flurry_api_key) + ")" },
				{ "FlurryAgent", "setVersionName(1.0)" },
				{ "Apsalar", "startSession(" + text(R.string.apsalar_app_id) + ", " + text(R.string.apsalar_secret_key) + ")" },
				{ "Crittercism", "init(" + text(R.string.crittercism_app_id) + ")" },
				{ "Chartboost", "onCreate(" + text(R.string.chartboost_app_id) + ", " + text(R.string.chartboost_app_signature) + ")" },
				{ "Chartboost", "startSession()" }, { "Chartboost", "onStart()" } };
		for (String[] line : started)
			assertTrue(line[1], logs(line[0]).contains(line[1]));
		// Flurry's end of session must not appear before destroy. This ties it to the destroy step
		// and not to launch.
		assertFalse(logs("FlurryAgent").contains("onEndSession()"));
		controller.pause().stop().destroy();
		assertTrue(logs("FlurryAgent").contains("onEndSession()"));
	}

	private String text(int id)
	{
		return activity.getString(id);
	}
}
