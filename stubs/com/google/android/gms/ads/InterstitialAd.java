// Stand-in for the Google Mobile Ads SDK's InterstitialAd, an ad service not rebuilt here: a load
// ends later on the main thread; show() logs a loaded ad once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			// Loads for any non-empty unit id without a network request, unlike the SDK.
			loaded = adUnitId != null && !adUnitId.isEmpty();
			if (listener == null) return;
			if (loaded) listener.onAdLoaded();
			else listener.onAdFailedToLoad(1); // invalid request
		});
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		Log.i("InterstitialAd", "shown: " + adUnitId);
	}
}
