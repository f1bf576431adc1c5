/*
 * Stops the held recorder service by calling its stopSelf when run; it keeps no other state.
 */
package app.calls.service;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.ServiceRecorder_easydevsol;

public class StopServiceTask implements Runnable {
    public final ServiceRecorder_easydevsol recorder;
    public StopServiceTask(ServiceRecorder_easydevsol serviceRecorder_easydevsol) {
        recorder=serviceRecorder_easydevsol;
    }
    @Override
    public void run() {
        recorder.stopSelf();
  }
}
