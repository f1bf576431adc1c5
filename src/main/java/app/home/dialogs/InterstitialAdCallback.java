/*
 * Full-screen callback for an interstitial ad: once the ad shows, the activity's interstitialAd is
 * cleared, and once it is dismissed the activity handles the dismissal, then the screen chosen by
 * featureCode is opened and the code reset. featureCode has to be set before the ad is shown for a
 * screen to open afterwards.
 */
package app.home.dialogs;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivityZenlaBex;

public class InterstitialAdCallback extends FullScreenContentCallback {
    /**
     * Load callback that gives access to the home activity through its home field.
     */
    private final ActivityHome_easydevsol.InterstitialLoadCallback outer;

    public InterstitialAdCallback(ActivityHome_easydevsol.InterstitialLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        outer.home.handleAdDismissed();
        // featureCode picks the destination: 1 opens ActivityZenlaBex, 2 opens
        // ActivityCallAnnouncer_easydevsol, any other value opens nothing.
        if (outer.home.featureCode == 1) {
            Intent intent = new Intent(outer.home, ActivityZenlaBex.class);
            outer.home.startActivity(intent);
        } else if (outer.home.featureCode == 2) {
            Intent intent = new Intent(outer.home, ActivityCallAnnouncer_easydevsol.class);
            outer.home.startActivity(intent);
        }
        // Reset after every dismissal, so a later dismissal opens no screen unless a code is set
        // again.
        outer.home.featureCode = 0;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("InterAdTesting", "The ad failed to show.");
    }


    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad shows, so code testing this field sees no ad ready and the
        // shown ad is not reused.
        outer.home.interstitialAd = null;
        Log.d("InterAdTesting", "The ad was shown.");
    }
}
