// Stand-in for Google Analytics: no network, trackers keep their hits in memory (see README).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics instancia = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return instancia;
	}

	public void setLocalDispatchPeriod(int seconds) {
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
