// Stand-in for the AppNexus ads SDK: there is no ad server here (see README).
package com.appnexus.opensdk;

public interface AdListener {
	void onAdLoaded(AdView adView);

	void onAdRequestFailed(AdView adView);

	void onAdExpanded(AdView adView);

	void onAdCollapsed(AdView adView);

	void onAdClicked(AdView adView);
}
