/*
 * Start-up activity. onCreate starts a background thread on itself, and run logs the current user
 * if there is one, waits two seconds, then starts HomeActivity.
 */
package com.qy.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

public class MainActivity extends Activity implements Runnable {
    private static MainActivity instance = null;

    public MainActivity() {
        instance = this;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        instance = this;

        new Thread(this).start();
    }

    public void run() {
        try {
            Log.e("我的", "MainActivity:");
            if (AppState.currentUser != null) {
                Log.e("我的", "ConfigHelper.nowUser:" + AppState.currentUser.toString());
            }
            // This sleep is the only delay. An interrupt or any other exception is printed, and
            // the jump to HomeActivity still happens.
            Thread.sleep(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();//得到Intent对象
        intent.setClass(this, HomeActivity.class);//声明要跳转对象
        this.startActivity(intent);//Activity跳转
    }

}
