/*
 * Holds one interstitial ad. The constructor starts loading it, and showAd displays it and at once
 * requests the next one. Both loads reuse the single AdRequest built at field initialisation,
 * which runs before the constructor body.
 */
package com.dorsato.facechanger;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialManager {
	private InterstitialAd interstitialAd;

	AdRequest adRequest = new AdRequest.Builder().build();

	public InterstitialManager(Context context) {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context
				.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));
		interstitialAd.loadAd(adRequest);
	}

	public final void loadNewAd() {
		interstitialAd.loadAd(adRequest);
	}

	public final void showAd() {
		interstitialAd.show();
		loadNewAd();
	}
}
