package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by the notification listener when an SMS arrives while the screen is not interactive.
 * Starting it brings the app to the foreground for the announcement; it shows nothing and
 * finishes at once.
 */
public class HuaweiFinishActivity_easydevsol extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
