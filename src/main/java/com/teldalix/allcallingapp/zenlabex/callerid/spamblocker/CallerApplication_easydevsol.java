package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Sets up Fresco once per process, before any call screen or picker builds a Drawee controller.
 */
public class CallerApplication_easydevsol extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
