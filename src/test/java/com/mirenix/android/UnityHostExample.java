/*
 * Runs a Robolectric activity as the game's and drives local notifications, the interstitial ad
 * and analytics in the order a game's scripts might. It prints the log lines that result instead
 * of asserting anything. The activity must be set as UnityPlayer.currentActivity first; the ad and
 * analytics tests show those calls do nothing without it. The scheduled notification only appears
 * after its alarm is fired and the main looper idled. The ad needs the looper idled between
 * creation and showAd so that its load finishes.
 */
package com.mirenix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.mirenix.android.google.admob.AdMobInterstitial;
import com.mirenix.android.google.analytics.UnityAnalytics;
import com.mirenix.android.notification.Manager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/** Does Unity's part: an activity stands for the game's, and the calls are a game's scripts'. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void play() {
		ShadowLog.stream = System.out; // prints what Unity, the ad and the analytics server get
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = game;

		// The trigger is a minute ahead, so this only schedules an alarm; the last argument is the
		// notification id.
		Manager.CallNotification("Daily reward", "Come back to claim it", System.currentTimeMillis() + 60_000, 1);
		ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm()); // as the system does at that time
		// Runs what the fired alarm queued on the main looper, so 'Daily reward' is shown before
		// the list below is read.
		shadowOf(Looper.getMainLooper()).idle();
		// With no time argument the notification is posted at once under id 2, so two titles are
		// printed.
		Manager.CallNotification("Energy", "Your energy is full", 2);
		for (Notification shown : shadowOf(game.getSystemService(NotificationManager.class)).getAllNotifications()) {
			System.out.println("Shown: " + shadowOf(shown).getContentTitle());
		}
		Manager.CancelAllLocals(true);

		AdMobInterstitial ad = new AdMobInterstitial("ad-unit-1");
		// Lets the load that the ad's constructor posted finish, so showAd finds a loaded ad and
		// logs it.
		shadowOf(Looper.getMainLooper()).idle();
		ad.showAd();

		// The instance is dropped: the tracker it makes is kept in static state, which the static
		// track calls below use.
		new UnityAnalytics("UA-12345-1", "fb-app-1");
		UnityAnalytics.trackEvent("Game", "LevelStart", "Level 1");
		UnityAnalytics.trackScreen("Main menu");
	}
}
