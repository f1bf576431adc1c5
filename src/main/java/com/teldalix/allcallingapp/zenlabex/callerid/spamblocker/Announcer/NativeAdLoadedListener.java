package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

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
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        adView.setNativeAd(ad);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
    }
}
