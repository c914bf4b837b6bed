package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad (not served by the registries here; the ad
 * service is not rebuilt). It keeps its settings: nothing is fetched or shown.
 */
public final class InterstitialAd {
	private final Context context;
	private String adUnitId;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Shows nothing, whereas the SDK displays a loaded ad full screen.
	 */
	public void show() {
	}
}
