// Small replacement for Google Analytics' Tracker (play-services-analytics-impl is not served
// here): send() adds the tracking id and screen name to a hit and logs it under the tag "Tracker",
// which stands for the upload.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	private final Map<String, String> fields = new TreeMap<>();

	Tracker(String trackingId) {
		fields.put("&tid", trackingId);
	}

	// No advertising id is to be had here, so there is nothing to collect.
	public void enableAdvertisingIdCollection(boolean enabled) {}

	public void setScreenName(String screenName) {
		fields.put("&cd", screenName);
	}

	/**
	 * Unlike the SDK's Tracker, no client id or app fields are added.
	 */
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new TreeMap<>(fields);
		sent.putAll(hit);
		Log.i("Tracker", sent.toString());
	}
}
