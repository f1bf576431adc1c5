package app.gps.tracking;

import android.util.Log;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.ActivityGpsTools;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the ad container once an ad has loaded and falls back to the placeholder when loading fails.
 */
public class BannerAdListener extends AdListener {
    public final ActivityGpsTools activity;

    public BannerAdListener(ActivityGpsTools activity) {
        this.activity = activity;
    }

    /**
     * Loading failure: the ad container hides and the placeholder shows.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d("adTest", "failed : " + adError.getMessage());
        this.activity.binding.adContainer.setVisibility(View.GONE);
        this.activity.binding.adPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * Loaded ad: the same two views swap, so exactly one of them is visible at a time.
     */
    @Override
    public void onAdLoaded() {
        Log.d("adTest", "loaded");
        this.activity.binding.adContainer.setVisibility(View.VISIBLE);
        this.activity.binding.adPlaceholder.setVisibility(View.GONE);
    }
}
