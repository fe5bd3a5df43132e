/*
 * Checks the hits UnityAnalytics sends through the stub Tracker, which logs each hit as a sorted
 * map under 'Tracker'. Constructing UnityAnalytics makes the static tracker for the given id, and
 * the static trackEvent and trackScreen calls then use it. The expected strings are TreeMap
 * output, so keys appear in alphabetical order, not the order they were set.
 */
package com.mirenix.android.google.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityAnalyticsTest {
	@Before
	public void startGame() throws Exception {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// A game starts with no tracker, but static fields outlive a test in Robolectric.
		Field tracker = UnityAnalytics.class.getDeclaredField("_tracker");
		tracker.setAccessible(true);
		tracker.set(null, null);
	}

	private static List<String> hits() {
		return ShadowLog.getLogsForTag("Tracker").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void startMakesTheSharedTrackerForTheGaId() {
		new UnityAnalytics("UA-1-1", "fb-1");
		UnityAnalytics.trackEvent("Game", "Start", "");
		// An empty label is still sent, as '&el='.
		assertEquals(List.of("{&ea=Start, &ec=Game, &el=, &t=event, &tid=UA-1-1}"), hits());
	}

	@Test
	public void eventsCarryTheirValuesAndCustomDimension() {
		new UnityAnalytics("UA-1-1", "fb-1");
		UnityAnalytics.trackEvent("Game", "Win", "Level 1");
		// The index 2 and 'gold' come out as the custom dimension '&cd2=gold'.
		UnityAnalytics.trackEvent("Shop", 2, "gold", "Buy", "Sword");
		assertEquals(List.of("{&ea=Win, &ec=Game, &el=Level 1, &t=event, &tid=UA-1-1}",
				"{&cd2=gold, &ea=Buy, &ec=Shop, &el=Sword, &t=event, &tid=UA-1-1}"), hits());
	}

	@Test
	public void screenNameIsSentAndStaysOnLaterHits() {
		new UnityAnalytics("UA-1-1", "fb-1");
		UnityAnalytics.trackScreen("Menu");
		UnityAnalytics.trackEvent("Game", "Start", "");
		// The screen name stays on the tracker as '&cd', so it is merged into the later event hit
		// too.
		assertEquals(List.of("{&cd=Menu, &t=screenview, &tid=UA-1-1}",
				"{&cd=Menu, &ea=Start, &ec=Game, &el=, &t=event, &tid=UA-1-1}"), hits());
	}

	@Test
	public void withoutActivityNothingIsTracked() {
		// The tracker field was cleared in startGame, so no hit shows that construction makes no
		// tracker without an activity.
		UnityPlayer.currentActivity = null;
		new UnityAnalytics("UA-1-1", "fb-1");
		UnityAnalytics.trackEvent("Game", "Start", "");
		UnityAnalytics.trackEvent("Shop", 2, "gold", "Buy", "Sword");
		UnityAnalytics.trackScreen("Menu");
		assertEquals(List.of(), hits());
	}
}
