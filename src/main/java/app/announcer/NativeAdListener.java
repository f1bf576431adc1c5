package app.announcer;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivitySMSAnnouncer_easydevsol;

/**
 * The SMS announcer's twin of AdLoadListener: after either outcome, exactly one of the ad container
 * and the placeholder text is visible. The battery screen's AdFailedListener does the same with its
 * own two views.
 */
public class NativeAdListener extends AdListener {
    public final View adContainer;
    public final View placeholder;

    public NativeAdListener(ActivitySMSAnnouncer_easydevsol announcer) {
        this(announcer.adContainer, announcer.adPlaceText);
    }

    public NativeAdListener(View adContainer, View placeholder) {
        this.adContainer = adContainer;
        this.placeholder = placeholder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        adContainer.setVisibility(View.GONE);
        placeholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        adContainer.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.GONE);
    }
}
