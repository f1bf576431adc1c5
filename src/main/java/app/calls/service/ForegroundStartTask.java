/*
 * Does the same as the other foreground-start runnable and also logs both stored numbers. It looks
 * up a contact name, then on API 28 or later starts the foreground service with the start flag,
 * the number and, if it differs from that number, the name.
 */
package app.calls.service;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.ForeGroundStarter_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.MyCallScreeningService_easydevsol;

public final class ForegroundStartTask implements Runnable {
    public final MyCallScreeningService_easydevsol service;
    public ForegroundStartTask(MyCallScreeningService_easydevsol service) {
        this.service = service;
    }
    @Override
    public final void run() {
        Log.d(this.service.logTag, "Inside Handler");
        String contactName = this.service.getContactName(this.service, this.service.callerNumber);
        // Both fields are logged under one tag so their values can be compared; the lookup uses
        // callerNumber while the extras use globalNumber.
        Log.d("numTesting", "num : " + this.service.globalNumber);
        Log.d("numTesting", "num 1 : " + this.service.callerNumber);
         if (Build.VERSION.SDK_INT >= 28) {
            Intent intent = new Intent(this.service, ForeGroundStarter_easydevsol.class);
            intent.putExtra("start", true);
            intent.putExtra("callingNumber", this.service.globalNumber);
            // callingName is added only when the looked-up name differs from globalNumber;
            // otherwise the service gets just the number.
            if (!contactName.equals(this.service.globalNumber)) {
                intent.putExtra("callingName", contactName);

            }
          this.service.startForegroundService(intent);
        }
    }
}
