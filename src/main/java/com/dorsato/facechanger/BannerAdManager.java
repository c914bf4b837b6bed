/*
 * Builds a banner ad view, adds it to the activity's banner container and loads an ad; adView
 * stays public so the screen can pause, resume and destroy it.
 */
package com.dorsato.facechanger;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerAdManager {

	LinearLayout container;

	public AdView adView;

	public BannerAdManager(Activity activity) {

		adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(activity.getString(R.string.ADMOB_BANNER_ADUNIT_ID));

		// Call only after setContentView, with a layout that holds a LinearLayout whose id is
		// bannerAd.
		container = activity.findViewById(R.id.bannerAd);
		container.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
