package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import app.announcer.NativeAdListener;

/**
 * The battery screen's twin of app.announcer.AdLoadListener: after either outcome, exactly one of
 * the ad container and the placeholder text is visible.
 */
public class AdFailedListener extends NativeAdListener {

    public AdFailedListener(ActivityBatteryAnnouncer_easydevsol activity) {
        super(activity.adContainer, activity.adPlaceText);
    }
}
