// Stand-in for the Google ad library, which no registry here serves: no ad is ever loaded.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest 
{
	public static final class Builder 
	{
		public PublisherAdRequest build()
		{
			return new PublisherAdRequest();
		}
	}
}
