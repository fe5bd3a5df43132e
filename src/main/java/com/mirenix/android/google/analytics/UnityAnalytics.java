/*
 * Sends Google Analytics events and screen views through one static tracker shared by all callers.
 * The two-argument constructor creates that tracker when a Unity activity exists; until then every
 * send method returns without sending.
 */
package com.mirenix.android.google.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.unity3d.player.UnityPlayer;

public class UnityAnalytics{
  
  private static Tracker _tracker = null;
  private static String TRACKER_ID = "";
  
  public UnityAnalytics() {}
  
  // Constructor de clase.
  public UnityAnalytics(String _GAid, String _FBid){
    if(UnityPlayer.currentActivity != null){
      // Only the first id is used here.
      initGATracker(_GAid);
    }
  }

  /**
   * Get tracker for Google Analytics.
   */
  private static void initGATracker(String _id){
    // Each call replaces the shared tracker, so later hits from all callers go to the newest id.
    _tracker = GoogleAnalytics.getInstance(UnityPlayer.currentActivity).newTracker(_id);
    _tracker.enableAdvertisingIdCollection(true);
  }
  
  /**
   * Same as the three-argument form, plus one custom dimension at the given index.
   */
  public static void trackEvent(String _category, int dimension, String dimensionValue, String _action, String _label){
    if (_tracker != null) {
      _tracker.send(new HitBuilders.EventBuilder()
        .setCategory(_category)
        .setAction(_action)
		.setCustomDimension(dimension,dimensionValue)
        .setLabel(_label).build());
    }
  }
  
  public static void trackEvent(String _category, String _action, String _label){
    if (_tracker != null) {
      _tracker.send(new HitBuilders.EventBuilder()
        .setCategory(_category)
        .setAction(_action)
        .setLabel(_label)
        .build());
    }
  }
  
  public static void trackScreen(String screenName)
  {
    if (_tracker == null) {
      return;
    }
	// The name stays set on the tracker for later hits.
	_tracker.setScreenName(screenName);
    _tracker.send(new HitBuilders.AppViewBuilder().build());
  }
  
}
