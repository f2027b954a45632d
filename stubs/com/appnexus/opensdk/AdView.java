// Stand-in for the AppNexus ads SDK: an empty view that fetches no ad (see README).
package com.appnexus.opensdk;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {
	protected AdListener listener;
	private String placementID;

	public AdView(Context context) {
		super(context);
	}

	public void setPlacementID(String placementID) {
		this.placementID = placementID;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void setShouldServePSAs(boolean shouldServePSAs) {
	}

	public void setOpensNativeBrowser(boolean opensNativeBrowser) {
	}

	/** No ad server: nothing is fetched. */
	public void loadAd() {
	}
}
