// Stand-in for the ad library's interstitial: loadAd loads it, show() logs it and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * loadAd marks the ad loaded at once, with no fetch and no listener callback, and show() only logs
 * the unit id.
 */
public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("Ads", "interstitial shown: " + adUnitId);
		loaded = false;
	}
}
