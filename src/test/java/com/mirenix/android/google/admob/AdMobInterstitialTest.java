/*
 * Checks what AdMobInterstitial reports to Unity about its ad's load state, and when the stubbed
 * InterstitialAd shows the ad. Both are read from Robolectric's captured log: Unity messages under
 * 'Unity' as object.method(arg), shown ads under 'InterstitialAd'. Loads finish on the main
 * looper, so logs() idles it before reading.
 */
package com.mirenix.android.google.admob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdMobInterstitialTest {
	private static final String LOADED = "#InterstitialAd.AdLoaded(true)";
	private static final String NOT_LOADED = "#InterstitialAd.AdLoaded(false)";

	@Before
	public void startGame() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Logs accumulate over a test, so each call returns every line so far, not just new ones; the
	 * expected lists grow for that reason.
	 */
	private static List<String> logs(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void loadTellsUnityNotLoadedThenLoaded() {
		AdMobInterstitial ad = new AdMobInterstitial("ad-unit-1");
		// Creating the ad reports not-loaded at once, then loaded once the posted load has run.
		assertEquals(List.of(NOT_LOADED, LOADED), logs("Unity"));
		ad.reloadAd();
		assertEquals(List.of(NOT_LOADED, LOADED, NOT_LOADED, LOADED), logs("Unity"));
	}

	@Test
	public void showShowsTheLoadedAdThenTellsUnityNotLoaded() {
		AdMobInterstitial ad = new AdMobInterstitial("ad-unit-1");
		shadowOf(Looper.getMainLooper()).idle();
		ad.showAd();
		assertEquals(List.of("shown: ad-unit-1"), logs("InterstitialAd"));
		// The third message shows that showing the ad reports it as not loaded afterwards.
		assertEquals(List.of(NOT_LOADED, LOADED, NOT_LOADED), logs("Unity"));
	}

	@Test
	public void failedLoadOrNoActivityLoadsAndShowsNothing() {
		// An empty unit id makes the stub's load fail, so only not-loaded messages appear and no
		// ad is shown.
		new AdMobInterstitial("").showAd();
		assertEquals(List.of(NOT_LOADED, NOT_LOADED, NOT_LOADED), logs("Unity"));
		UnityPlayer.currentActivity = null;
		AdMobInterstitial ad = new AdMobInterstitial("ad-unit-1");
		ad.reloadAd();
		ad.showAd();
		// The list is unchanged from before, so without an activity construction, reloadAd and
		// showAd send Unity nothing.
		assertEquals(List.of(NOT_LOADED, NOT_LOADED, NOT_LOADED), logs("Unity"));
		assertEquals(List.of(), logs("InterstitialAd"));
	}
}
