package app.announcer;

import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivitySMSAnnouncer_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

/**
 * The SMS announcer's twin of NativeAdPopulator: shows a loaded native ad in the screen's ad
 * container, releasing the one shown before.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ActivitySMSAnnouncer_easydevsol announcer;

    public NativeAdLoadedListener(ActivitySMSAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (announcer.adHelper != null) {
            announcer.adHelper.destroy();
        }
        announcer.adHelper = ad;
        NativeAdView adView = (NativeAdView) announcer.getLayoutInflater().inflate(R.layout.ad_unified, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        adView.setNativeAd(ad);
        announcer.adContainer.removeAllViews();
        announcer.adContainer.addView(adView);
    }
}
