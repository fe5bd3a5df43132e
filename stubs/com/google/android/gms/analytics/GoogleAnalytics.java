// Small replacement for Google Analytics' GoogleAnalytics (play-services-analytics-impl is not
// served here): one instance per app, which makes trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics instance = new GoogleAnalytics();

	/**
	 * The context is ignored here.
	 */
	public static GoogleAnalytics getInstance(Context context) {
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
