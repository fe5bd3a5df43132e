// Stand-in for the Unity engine's UnityPlayer, which is not to be had here: the host sets
// currentActivity, and each message to a game object is logged under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// No script method runs here, unlike Unity.
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
