/*
 * Fills four text views from the starting intent's string extras and does nothing else. A missing
 * extra leaves its view blank, because getStringExtra returns null and a TextView shows null text
 * as empty.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.CallerID.SeachCallerID;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

/**
 * Shows the caller its starter looked up: the extras "number", "name", "network" and "country".
 */
public class ActivityDisplayCaller_easydevsol extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById returns null.
        setContentView(R.layout.activity_display_caller);
        ((TextView) findViewById(R.id.txt_number)).setText(getIntent().getStringExtra("number"));
        ((TextView) findViewById(R.id.txt_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.txt_network)).setText(getIntent().getStringExtra("network"));
        ((TextView) findViewById(R.id.txt_country)).setText(getIntent().getStringExtra("country"));
    }
}
