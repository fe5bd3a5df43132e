package com.mirenix.android.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.android.gms.R;
import com.unity3d.player.UnityPlayer;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Static helpers for Unity local notifications: an alarm fires a broadcast, and the broadcast
 * posts the notification.
 */
public class Manager
{
	private static NotificationManager mNotificationManager;
	private static final Set<PendingIntent> alarms = new HashSet<PendingIntent>();

	@SuppressWarnings("deprecation")
	public static void CallNotification(String title, String text,long timemilis, int id)
	{
		BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		    @SuppressWarnings("deprecation")
			@Override
		    public void onReceive(Context context, Intent intent) {
		        System.out.println("Notification comming out!");
		        context.unregisterReceiver(this);
				CallNotification(title, text, id);
		    }
		};
		// The receiver is registered on the current activity, so the alarm produces a notification
		// only while that registration exists.
		UnityPlayer.currentActivity.registerReceiver(broadcastReceiver, new IntentFilter("com.blah.blah.somemessage"+id));
        // Intents that differ only in action match different PendingIntents, so request code 0
        // still gives one alarm per id. Scheduling the same id again reuses that PendingIntent and
        // replaces its alarm time.
        PendingIntent pintent = PendingIntent.getBroadcast(UnityPlayer.currentActivity, 0, new Intent("com.blah.blah.somemessage"+id), 0);
        AlarmManager manager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
        System.out.println("*****************************************************************************///////////////////////////////////////////////");
        System.out.println("Selchuling notification: ["+title+"]["+text+"] "+new Date(timemilis));
		// timemilis is wall-clock epoch milliseconds. RTC_WAKEUP wakes the device, and a time
		// already in the past fires at once.
		manager.set(AlarmManager.RTC_WAKEUP, timemilis, pintent);
		alarms.add(pintent);
	}
	
	

	
	/**
	 * Posts immediately. Reusing an id replaces the notification already shown under that id.
	 */
	public static void CallNotification(String Title,String text,int id)
	{
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(UnityPlayer.currentActivity)
		        .setSmallIcon(R.drawable.app_icon)
		        .setContentTitle(Title)
		        .setContentText(text);

				// Create an intent that has the same activity as the notification click event
				Intent intent = new Intent(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getClass());

				// Create a stack builder to process the intent
				TaskStackBuilder stackBuilder = TaskStackBuilder.create(UnityPlayer.currentActivity);
				// Add the intent to the back stack builder
				stackBuilder.addParentStack( UnityPlayer.currentActivity.getClass() );

				// Tapping the notification reopens the current activity class, with its parent
				// stack rebuilt first.
				stackBuilder.addNextIntent( intent );

				// Put together off all of propertys
				PendingIntent pendingIntent = stackBuilder.getPendingIntent( 0, PendingIntent.FLAG_UPDATE_CURRENT );

				// Add the notification click listener to the builder
				mBuilder.setContentIntent(pendingIntent);

				Notification notification = mBuilder.build();

				// Removes the notification from the drawer once it is tapped.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				// Gets an instance of the NotificationManager service
				mNotificationManager = (NotificationManager) UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
				// When creating the notification, pass the id to Notify to keep a unique notification and not over write it in the notification drawer
				// Pass the built notifications to the notification manager
				mNotificationManager.notify( id, notification );


	}
	
	
	/**
	 * The argument is unused. cancelAll removes every notification this app has posted.
	 */
	public static void CancelAllLocals(boolean lol)
	{
	       AlarmManager manager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
	       PendingIntent pintent = PendingIntent.getBroadcast(UnityPlayer.currentActivity, 0, new Intent("com.blah.blah.somemessage"), 0);
	       manager.cancel(pintent);
	       for (PendingIntent alarm : alarms) manager.cancel(alarm);
	       mNotificationManager = (NotificationManager)UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
           mNotificationManager.cancelAll();
           mNotificationManager.cancel(0);	    
	
	}
	
}
