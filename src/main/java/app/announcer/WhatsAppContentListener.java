/*
 * Toggles the "whatsAppMessageContent" preference and keeps SMSAnnouncer_Service in step. Turning
 * it on starts the service in the foreground on API 26 and above. Turning it off sends the service
 * a "stop" event, but only when the other four announcement keys also read false. Below API 26
 * neither a start nor a stop request is sent.
 */
package app.announcer;

import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;

public class WhatsAppContentListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivityCallAnnouncer_easydevsol announcer;
    public WhatsAppContentListener(ActivityCallAnnouncer_easydevsol announcer) { this.announcer = announcer; }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            announcer.preferences.edit().putBoolean("whatsAppMessageContent",true).apply();

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent i = new Intent(announcer, SMSAnnouncer_Service.class);
                // startForegroundService exists only from API 26, which the version check above
                // guards.
                announcer.startForegroundService(i);
            }
        } else {
            announcer.preferences.edit().putBoolean("whatsAppMessageContent",false).apply();
            // stop the service only when no other message announcement is still enabled
            if (!announcer.preferences.getBoolean("whatsAppSenderName",false) && !announcer.preferences.getBoolean("whatsAppMessageContent",false) && !announcer.preferences.getBoolean("sms",false) && !announcer.preferences.getBoolean("smscontent",false) && !announcer.preferences.getBoolean("isBatteryAnnounce",false)) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent i = new Intent(announcer, SMSAnnouncer_Service.class);
                    // The stop request is sent through startForegroundService with an "events"
                    // extra of "stop", which leaves the shutdown to the service's handling of that
                    // extra.
                    i.putExtra("events","stop");
                    announcer.startForegroundService(i);
                }
            }


        }
    }
}
