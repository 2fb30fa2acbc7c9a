// Stand-in for Google Mobile Ads' full-screen ad: no ad server exists here,
// so every request fails with "no fill" (3) and no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			// This calls back synchronously inside loadAd, while the real ad reports its result
			// later on the main thread.
			listener.onAdFailedToLoad(3);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
