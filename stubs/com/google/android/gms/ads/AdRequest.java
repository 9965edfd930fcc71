// Stand-in for the ad library's AdRequest: no ad service is reached from here.
package com.google.android.gms.ads;

/**
 * Builds an empty request; the library's builder also takes keywords and other targeting.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
