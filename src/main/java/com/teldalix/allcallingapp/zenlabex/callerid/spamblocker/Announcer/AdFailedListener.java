package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The battery screen's twin of app.announcer.AdLoadListener: after either outcome, exactly one of
 * the ad container and the placeholder text is visible.
 */
public class AdFailedListener extends AdListener {
    public final ActivityBatteryAnnouncer_easydevsol activity;

    public AdFailedListener(ActivityBatteryAnnouncer_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.adContainer.setVisibility(View.GONE);
        activity.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.titleText.setVisibility(View.GONE);
    }
}
