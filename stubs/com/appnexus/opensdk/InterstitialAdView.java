// Stand-in for the AppNexus ads SDK: the interstitial reports itself loaded and shows nothing
// (see README).
package com.appnexus.opensdk;

import android.content.Context;

public class InterstitialAdView extends AdView {
	public InterstitialAdView(Context context) {
		super(context);
	}

	@Override
	public void loadAd() {
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}

	/** There is no ad to show. */
	public void show() {
	}
}
