// Stand-in for the AdMob SDK's AdRequest: an empty request.
package com.google.ads;

public class AdRequest
{
}
