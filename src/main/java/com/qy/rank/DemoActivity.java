/*
 * An activity that only runs the base onCreate and sets no content view.
 */
package com.qy.rank;

import android.app.Activity;
import android.os.Bundle;

public class DemoActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
