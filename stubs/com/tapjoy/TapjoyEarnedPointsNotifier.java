// Stand-in for the Tapjoy SDK's earned-points callback.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier
{
	void earnedTapPoints( int amount );
}
