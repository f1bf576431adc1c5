/*
 * Does a blocking asset read and then posts to the main looper, so it suits a worker thread;
 * PrivacyTextRunnable later reads the same privacyBuilder to show the result.
 */
package app.home.dialogs;

import android.os.Handler;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads assets/privacy.txt into privacyBuilder, then posts PrivacyTextRunnable to the main looper to
 * display it.
 */
public final class LoadPrivacyTextRunnable implements Runnable {
    private final ActivityHome_easydevsol activity;

    public LoadPrivacyTextRunnable(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("privacy.txt"))
            );
            String line;

            // readLine drops line breaks and lines are appended end to end, e.g. "a" and "b"
            // become "ab"; privacyBuilder is never cleared here, so a second run would repeat the
            // text.
            while ((line = reader.readLine()) != null) {
                activity.privacyBuilder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Update the UI on the main thread
        new Handler(activity.getMainLooper()).post(new PrivacyTextRunnable(activity));
    }
}
