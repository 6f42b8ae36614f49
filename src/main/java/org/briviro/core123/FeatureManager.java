/*
 * Every call does nothing beyond a debug log line, so callers may invoke these at any point in the
 * activity's life.
 */
package org.briviro.core123;

import android.app.Activity;
import android.util.Log;

/**
 * Hook for optional runtime features. This build has none, so events are only logged: 0 device
 * loaded, 1 virtual device loaded, 15 displayable changed.
 */
public class FeatureManager {

	public static void initFeatures(Activity activity) {
		Log.d("FeatureManager", "No features in " + activity.getClass().getName());
	}

	public static void onEvent(int event) {
		Log.d("FeatureManager", "Event " + event);
	}

	/**
	 * Nothing to free.
	 */
	public static void destoryFeatures() {
	}
}
