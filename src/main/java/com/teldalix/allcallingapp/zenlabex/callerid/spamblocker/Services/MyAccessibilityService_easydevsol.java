package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * From API 29 the call events send their recorder commands ("REC", "number", "incoming") here;
 * each command is handed on, with the same extras, to ServiceRecorder_easydevsol.
 */
public class MyAccessibilityService_easydevsol extends AccessibilityService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            startForegroundService(new Intent(intent).setClass(this, ServiceRecorder_easydevsol.class));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
