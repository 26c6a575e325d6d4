// Stand-in for the Google ad library, which no registry here serves: no ad is ever loaded.
package com.google.android.gms.ads;

public final class AdSize 
{
	/**
	 * No width or height, unlike the library's 320x50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
