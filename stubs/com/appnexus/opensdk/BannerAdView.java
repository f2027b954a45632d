// Stand-in for the AppNexus ads SDK: a banner is an empty view (see README).
package com.appnexus.opensdk;

import android.content.Context;

public class BannerAdView extends AdView {
	public BannerAdView(Context context) {
		super(context);
	}
}
