// Stand-in for the Nutty feedback dialog's Rate app/No thanks listener.
package com.tkxel.ads.listeners;

public interface FeedbackRatingsEventListener
{
	void onRateAppButtonClick();
	void onNoThanksButtonClick();
}
