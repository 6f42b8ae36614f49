/*
 * Lists what the runtime asks of the hosting activity: Android system services, manifest
 * meta-data, dialogs, toasts, content-view changes, edit-text registration, and exit and about
 * screens.
 */
package org.briviro.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

/**
 * What the runtime asks of the Android activity that hosts it.
 */
public interface AndroidActivityProxy {

	void safeExit();

	Activity getActivity();

	AudioManager getAudioManager();

	ConnectivityManager getConnectivityManager();

	LocationManager getLocationManager();

	String getManifestMetaValue(String name);

	NotificationManager getNotificationManager();

	TelephonyManager getTelephonyManager();

	void initActivity();

	void showExit();

	void showAbout();

	void initJAM();

	void registerEditText(EditText editText);

	void changeContentView(int layoutID);

	void changeContentView(View v);

	void showDialog(String title, View v);

	void makeToast(int resID, int ms);
}
