package app.announcer;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivitySMSAnnouncer_easydevsol;

/**
 * The SMS announcer's twin of AdLoadListener: after either outcome, exactly one of the ad container
 * and the placeholder text is visible.
 */
public class NativeAdListener extends AdListener {
    public final ActivitySMSAnnouncer_easydevsol announcer;

    public NativeAdListener(ActivitySMSAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        announcer.adContainer.setVisibility(View.GONE);
        announcer.statusTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        announcer.adContainer.setVisibility(View.VISIBLE);
        announcer.statusTextView.setVisibility(View.GONE);
    }
}
