/*
 * On creation, reads openType from the private "pkgame" preferences (0 when it is absent) and
 * removes it, so each stored value is read only once. It also keeps the launching intent's "from"
 * extra.
 */
package com.qy.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class QYGame extends Activity {

    private String from;
    private int openType;
    private QYGame activity;
    private ServiceReceiver receiver = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.openType = getSharedPreferences("pkgame", Context.MODE_PRIVATE).getInt(
                "openType", 0);
        // Because the key is removed right after it is read, the next launch reads 0 unless the
        // value is stored again.
        getSharedPreferences("pkgame", Context.MODE_PRIVATE).edit().remove("openType")
                .commit();
        this.from = intent.getStringExtra("from");
        this.activity = this;
    }
}
