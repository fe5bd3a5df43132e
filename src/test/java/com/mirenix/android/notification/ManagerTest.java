/*
 * Checks Manager's local notifications against Robolectric's shadow NotificationManager and
 * AlarmManager, taken from the game activity built before each test. A notification with a time is
 * only scheduled as an RTC_WAKEUP alarm. It appears once that alarm fires and the main looper
 * runs. One without a time is posted at once, and a later call with the same id replaces it.
 * CancelAllLocals clears both kinds.
 */
package com.mirenix.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.google.android.gms.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
	private ShadowNotificationManager notifications;
	private ShadowAlarmManager alarms;

	@Before
	public void startGame() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		notifications = shadowOf(activity.getSystemService(NotificationManager.class));
		alarms = shadowOf(activity.getSystemService(AlarmManager.class));
	}

	@Test
	public void scheduledNotificationIsShownWhenItsAlarmFires() {
		long at = System.currentTimeMillis() + 60_000;
		// Scheduling id 7 twice leaves one alarm at the later time, so a new schedule replaces the
		// earlier one for the same id.
		Manager.CallNotification("Daily reward", "Come back", at - 30_000, 7);
		Manager.CallNotification("Daily reward", "Come back", at, 7);
		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(at, alarm.getTriggerAtMs());
		assertNull(notifications.getNotification(7));

		alarms.fireAlarm(alarm);
		// The notification appears only after the main looper runs what firing the alarm queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Come back", shadowOf(notifications.getNotification(7)).getContentText().toString());
	}

	@Test
	public void notificationPostedNowReopensTheGameAndReplacesItsId() {
		Manager.CallNotification("Energy", "Half full", 5);
		Manager.CallNotification("Energy", "Full", 5);
		// Id 5 posted twice gives one notification, holding the second call's text.
		assertEquals(1, notifications.size());
		Notification shown = notifications.getNotification(5);
		assertEquals("Full", shadowOf(shown).getContentText().toString());
		assertEquals(R.drawable.app_icon, shown.getSmallIcon().getResId());
		// Masking checks only the auto-cancel bit, so other flags may also be set.
		assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags & Notification.FLAG_AUTO_CANCEL);
		// Tapping opens the activity set as UnityPlayer.currentActivity, here the plain Activity
		// built in startGame.
		assertEquals(Activity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void cancelRemovesShownAndScheduledNotifications() {
		Manager.CallNotification("Later", "Soon", System.currentTimeMillis() + 60_000, 3);
		Manager.CallNotification("Now", "Here", 4);
		// Even with false, both the shown and the scheduled notification are cleared.
		Manager.CancelAllLocals(false);
		assertEquals(0, notifications.size());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
