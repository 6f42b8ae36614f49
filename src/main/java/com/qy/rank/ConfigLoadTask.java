/*
 * Uploads the device id and location off the main thread and stores the result in
 * AppState.initialized. The flag is set to false whenever the upload call throws.
 */
package com.qy.rank;

import android.os.AsyncTask;
import android.util.Log;

import com.qy.rank.api.RankingApi;

final class ConfigLoadTask extends AsyncTask<Object, Object, Object> {

    private static Void uploadPhoneInfo() {
        try {
            Log.i("上传", "手机信息");
            AppState.initialized = RankingApi.uploadDeviceInfo(
                    AppState.deviceId, AppState.longitude, AppState.latitude);
        } catch (Exception e) {
            e.printStackTrace();
            AppState.initialized = false;
        }
        return null;
    }

    protected final Object doInBackground(Object[] parameters) {
        return uploadPhoneInfo();
    }

    /**
     * Does nothing on completion; the outcome is kept only in AppState.initialized.
     */
    protected final void onPostExecute(Object result) {
    }
}
