package app.announcer;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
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
        if (announcer.nativeAd != null) {
            announcer.nativeAd.destroy();
        }
        announcer.nativeAd = ad;
        show(announcer, announcer.adContainer, ad);
    }

    /**
     * Fills ad_unified's headline, body and call to action from the ad and puts it in the
     * container in place of what it held. The battery screen's listener shows its ads here too.
     */
    public static void show(Activity activity, FrameLayout adContainer, NativeAd ad) {
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        adView.setNativeAd(ad);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
