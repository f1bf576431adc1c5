package app.announcer;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

/**
 * Load callback for the announcer's ad. After either outcome, exactly one of adContainer and
 * adPlaceText is visible. Both fields must be set before any callback arrives.
 */
public class AdLoadListener  extends AdListener {
    public final ActivityCallAnnouncer_easydevsol announcer;



    // Ad failed to load: hide the ad container and show the placeholder text
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d("adTest", "failed : " + adError.getMessage());
        announcer.adContainer.setVisibility(View.GONE);
        announcer.adPlaceText.setVisibility(View.VISIBLE);

    }

    // Ad loaded: show the ad container and hide the placeholder text
    @Override
    public void onAdLoaded() {
        Log.d("adTest","loaded");
        announcer.adContainer.setVisibility(View.VISIBLE);

        announcer.adPlaceText.setVisibility(View.GONE);
    }


    public AdLoadListener(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

}
