// Stand-in for the Nutty feedback dialog's Yes/No listener.
package com.tkxel.ads.listeners;

public interface FeedbackEventListener
{
	void onFeedbackYesButtonClick();
	void onFeedbackNoButtonClick();
}
