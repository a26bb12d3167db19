// Stand-in for the Nutty ads library's overlay-ad click listener.
package com.tkxel.ads.listeners;

public interface AdsOverlayClickListener
{
	void onClick( int position, String completeAdUrl );
}
