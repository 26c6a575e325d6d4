// Stand-in for the Google ad library, which no registry here serves: the banner never gets an ad,
// so it stays an empty FrameLayout that takes no room.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout 
{
	public PublisherAdView(Context hContext)
	{
		super(hContext);
	}

	public void setAdUnitId(String strAdUnitId)
	{
	}

	public void setAdSizes(AdSize... arrAdSizes)
	{
	}

	/**
	 * The listener is dropped here, so no callback ever fires.
	 */
	public void setAdListener(AdListener hListener)
	{
	}

	public void loadAd(PublisherAdRequest hRequest)
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}
