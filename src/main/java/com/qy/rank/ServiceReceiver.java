/*
 * Broadcast receiver whose onReceive ignores every intent.
 */
package com.qy.rank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ServiceReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {

    }
}
