/*
 * Handles clicks on the stop-tracking dialog's two controls, choosing behavior by the int code
 * given at construction. The activity is held as Object and cast to ActivityTracker_easydevsol on
 * each click to reach its progressDialog field. Passing any other type fails with
 * ClassCastException at click time.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Tracker;

import android.app.AlertDialog;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.gps.events.StopEvent;

public final class TrackerDialogClickListener implements View.OnClickListener {
    public final int id;
    public final Object activity;

    public TrackerDialogClickListener(int id, Object activity) {
        this.id = id;
        this.activity = activity;
    }

    // 0: post a stop event and close the dialog, 1: only close the dialog
    @Override
    public final void onClick(View it) {
        switch (this.id) {
            case 0:
                // Posted on the default EventBus before the dialog closes; any registered
                // StopEvent subscribers receive it.
                EventBus.getDefault().post(new StopEvent(true));
                AlertDialog alertDialog = ((ActivityTracker_easydevsol) this.activity).progressDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                return;
            case 1:
                alertDialog = ((ActivityTracker_easydevsol) this.activity).progressDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                return;
            default:
                // Any code other than 0 or 1 throws a NullPointerException on click.
                throw null;
        }
    }
}
