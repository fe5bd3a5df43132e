package com.mirenix.android.google.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

/**
 * Wraps one interstitial for Unity. Each load replaces the previous instance, and load state goes
 * to the "#InterstitialAd" object's AdLoaded method as "true" or "false".
 */
public class AdMobInterstitial{

	private InterstitialAd interstitial;

	protected Activity activity;

	protected String pubID;

	protected AdAnchor anchor = AdAnchor.LowerLeft;

	public AdMobInterstitial(String pubID){
		System.out.println("Instancing new ad.");
		// Captured only once. If it is null here, reloadAd and showAd do nothing for the life of
		// this object.
		this.activity = UnityPlayer.currentActivity;
		this.pubID = pubID;
		System.out.println("AdMob interstitial was created successfully.");
		reloadAd();
	}

	/**
	 * Load of the interstitial ad.
	 */
	public final void reloadAd(){
		// Nothing to do if the activity is null.
		if(activity == null) return;

		System.out.println("Reloading ad...");
		activity.runOnUiThread(new Runnable(){

			public void run(){
				// Reports "not loaded" before the replacement starts, so Unity never treats the
				// previous ad as still ready.
				UnityPlayer.UnitySendMessage("#InterstitialAd","AdLoaded","false");
				interstitial = new InterstitialAd(activity);
				interstitial.setAdUnitId(pubID);

				// Request for ads.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Load the interstitial with the request.
				interstitial.loadAd(adRequest);

				interstitial.setAdListener(new AdListener(){
					public void onAdLoaded(){
						UnityPlayer.UnitySendMessage("#InterstitialAd","AdLoaded","true");
					}

					public void onAdFailedToLoad(int errorCode){
						UnityPlayer.UnitySendMessage("#InterstitialAd","AdLoaded","false");
					}
				});


			}
		});
	}

	/**
	 * Shows the new interstitial ad
	 */
	public final void showAd(){
		// Nothing to do if the activity is null.
		if(activity == null) return;

		System.out.println("showing ad...");
		activity.runOnUiThread(new Runnable(){
			public void run(){
				if(interstitial != null){
					interstitial.show();
				}
				// A shown ad counts as used, so Unity is told nothing is loaded even when no ad
				// existed. Call reloadAd before the next show.
				UnityPlayer.UnitySendMessage("#InterstitialAd","AdLoaded","false");
			}
		});
	}

	/**
	 * Describes the possible anchors where an AdMob ad can be placed.
	 */
	public enum AdAnchor{LowerLeft, LowerCenter, LowerRight, UpperLeft, UpperCenter, UpperRight, MiddleLeft, MiddleCenter, MiddleRight}

}
