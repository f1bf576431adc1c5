/*
 * Run from the call screening service, it looks up a contact name for the caller. On API 28 or
 * later it starts the foreground service with a start flag, the caller's number and, when the name
 * differs from that number, the name.
 */
package app.calls.service;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.ForeGroundStarter_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.MyCallScreeningService_easydevsol;

public final class ForegroundStartRunnable implements Runnable {
    public final MyCallScreeningService_easydevsol service;
    public ForegroundStartRunnable(MyCallScreeningService_easydevsol service) {
        this.service = service;
    }
    @Override
    public final void run() {
        Log.d(this.service.logTag, "Inside Handler");
        // The name is looked up from callerNumber, while the number sent and the comparison below
        // use globalNumber.
        String contactName = this.service.getContactName(this.service, this.service.callerNumber);
         if (Build.VERSION.SDK_INT >= 28) {
            Intent intent = new Intent(this.service, ForeGroundStarter_easydevsol.class);
            intent.putExtra("start", true);
            intent.putExtra("callingNumber", this.service.globalNumber);
            // When the returned name equals the number, no callingName extra is put, so the
            // started service receives only the number.
            if (!contactName.equals(this.service.globalNumber)) {
                intent.putExtra("callingName", contactName);
            }
          this.service.startForegroundService(intent);
        }
    }
}
