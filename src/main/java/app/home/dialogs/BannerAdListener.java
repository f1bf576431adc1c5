/*
 * Ad load results from the ads SDK are turned into visibility changes on two views of the
 * activity's binding; no ad object is kept by this listener.
 */
package app.home.dialogs;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Keeps exactly one of nativeAdContainer and adPlaceholder visible: the container after onAdLoaded(),
 * the placeholder after onAdFailedToLoad().
 */
public class BannerAdListener extends AdListener {
    private final ActivityHome_easydevsol activity;

    public BannerAdListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.d("adTest", "loaded");
        // Each callback sets both views, so the last callback to arrive decides the state,
        // whatever came before.
        activity.binding.nativeAdContainer.setVisibility(View.VISIBLE);
        activity.binding.adPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The error is only logged; this listener starts no retry, so the placeholder stays until
        // another load reports success.
        Log.d("adTest", "failed : " + adError.getMessage());
        activity.binding.nativeAdContainer.setVisibility(View.GONE);
        activity.binding.adPlaceholder.setVisibility(View.VISIBLE);
    }
}
