package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The battery screen's twin of app.announcer.NativeAdPopulator: shows a loaded native ad in the
 * screen's ad container, releasing the one shown before.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ActivityBatteryAnnouncer_easydevsol activity;

    public NativeAdLoadedListener(ActivityBatteryAnnouncer_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        app.announcer.NativeAdLoadedListener.show(activity, activity.adContainer, ad);
    }
}
