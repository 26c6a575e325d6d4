// Stand-in for the Google ad library, which no registry here serves: no ad is ever loaded.
package com.google.android.gms.ads;

public abstract class AdListener 
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}
}
