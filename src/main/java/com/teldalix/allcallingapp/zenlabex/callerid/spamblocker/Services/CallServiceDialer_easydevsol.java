package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import android.telecom.Call;
import android.telecom.InCallService;
import android.util.Log;

/**
 * In-call service that only logs each added call.
 */
public class CallServiceDialer_easydevsol extends InCallService {

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        Log.d("GSMSTATUS", "In Call Service Number");

        // Logs the number part of the handle; for example, "tel:12345" gives "12345". A call with no
        // handle, such as a conference, logs null.
        Log.d("GSMSTATUS", "In Call Service Number : " + (call.getDetails().getHandle() == null ? null : call.getDetails().getHandle().getSchemeSpecificPart()));
    }
}
