/*
 * Fills a native ad view each time the ad loader delivers an ad and shows it on the call announcer
 * screen. It releases the previous ad and stores the new one on the announcer. It also looks up
 * the container and placeholder text that AdLoadListener toggles, inflates the ad_unified layout
 * and registers each asset view with the NativeAdView. It then fills or hides each view by which
 * assets the ad carries, attaches the ad, and puts the view in the container.
 */
package app.announcer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public class NativeAdPopulator implements NativeAd.OnNativeAdLoadedListener {
    /**
     * The announcer activity whose nativeAd, adContainer and adPlaceText fields this listener
     * reads and replaces.
     */
    public final ActivityCallAnnouncer_easydevsol announcer;

    @Override
    public void onNativeAdLoaded(NativeAd ad) {

        // Release the previously shown ad before replacing it
        if (announcer.nativeAd != null) {
            // The old ad is destroyed before the field is overwritten, because after that the
            // announcer no longer holds it.
            announcer.nativeAd.destroy();
        }

        announcer.nativeAd = ad;

        // Both views are looked up on every load, so they are set by the time AdLoadListener's
        // callbacks use them, provided this runs first.
        announcer.adContainer = announcer.findViewById(R.id.f2_adplaceholder);
        announcer.adPlaceText = announcer.findViewById(R.id.adPlaceText);

        // Inflated with no parent; it joins the screen only when added to the container at the
        // end.
        NativeAdView adView = (NativeAdView) announcer.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);


        // Every alias below refers to the same ad view, so the choice of alias on a line makes no
        // difference.
        NativeAdView adView2= adView;
        NativeAdView adView1=adView;
        NativeAdView adView3=adView;

        Objects.requireNonNull(announcer);
        // The media view has to be registered here for getMediaView below to return it.
        adView2.setMediaView((MediaView) adView.findViewById(R.id.ad_media));


        // Registering each child tells the NativeAdView which view shows which asset; the getters
        // below return these views, so an id missing from ad_unified makes its requireNonNull
        // throw.
        adView1.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView1.setBodyView(adView.findViewById(R.id.ad_body));
        adView1.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView1.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView1.setPriceView(adView.findViewById(R.id.ad_price));
        adView1.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView1.setStoreView(adView.findViewById(R.id.ad_store));
        adView1.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // The headline has no null branch and is always set.
        View headlineView = adView3.getHeadlineView();
        Objects.requireNonNull(headlineView);
        ((TextView) headlineView).setText(ad.getHeadline());


        // The ad must carry media content; a null value throws NullPointerException here.
        MediaView mediaView = adView1.getMediaView();
        Objects.requireNonNull(mediaView);
        MediaContent f2MediaContent=ad.getMediaContent();
        Objects.requireNonNull(f2MediaContent);
        mediaView.setMediaContent(f2MediaContent);


        // Missing optional assets are hidden with INVISIBLE, which keeps their space, so the other
        // views do not shift.
        if (ad.getBody() == null) {
            View bodyView = adView2.getBodyView();
            Objects.requireNonNull(bodyView);
            bodyView.setVisibility(View.INVISIBLE);
        } else {
            adView2.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView2.getBodyView()).setText(ad.getBody());
        }


        if (ad.getCallToAction() == null) {
            View callToActionView = adView3.getCallToActionView();
            Objects.requireNonNull(callToActionView);
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            View callToActionView2 = adView3.getCallToActionView();
            Objects.requireNonNull(callToActionView2);
            callToActionView2.setVisibility(View.VISIBLE);
            ((Button) adView3.getCallToActionView()).setText(ad.getCallToAction());
        }


        // Unlike the other assets, a missing icon uses GONE, so its space collapses.
        if (ad.getIcon() == null) {
            View iconView = adView1.getIconView();
            Objects.requireNonNull(iconView);
            iconView.setVisibility(View.GONE);
        } else {
            View iconView2 = adView1.getIconView();
            Objects.requireNonNull(iconView2);
            ((ImageView) iconView2).setImageDrawable(ad.getIcon().getDrawable());
            adView1.getIconView().setVisibility(View.VISIBLE);
        }


        if (ad.getPrice() == null) {
            View priceView = adView2.getPriceView();
            Objects.requireNonNull(priceView);
            priceView.setVisibility(View.INVISIBLE);
        } else {
            View priceView2 = adView2.getPriceView();
            Objects.requireNonNull(priceView2);
            priceView2.setVisibility(View.VISIBLE);
            ((TextView) adView2.getPriceView()).setText(ad.getPrice());
        }


        if (ad.getStore() == null) {
            View storeView = adView2.getStoreView();
            Objects.requireNonNull(storeView);
            storeView.setVisibility(View.INVISIBLE);
        } else {
            View storeView2 = adView2.getStoreView();
            Objects.requireNonNull(storeView2);
            storeView2.setVisibility(View.VISIBLE);
            ((TextView) adView2.getStoreView()).setText(ad.getStore());
        }


        // The rating comes as a Double; floatValue() converts it for the RatingBar, so 4.5 becomes
        // 4.5f.
        if (ad.getStarRating() == null) {
            View starRatingView = adView3.getStarRatingView();
            Objects.requireNonNull(starRatingView);
            starRatingView.setVisibility(View.INVISIBLE);
        } else {
            View starRatingView2 = adView2.getStarRatingView();
            Objects.requireNonNull(starRatingView2);
            ((RatingBar) starRatingView2).setRating(ad.getStarRating().floatValue());
            adView3.getStarRatingView().setVisibility(View.VISIBLE);
        }


        if (ad.getAdvertiser() == null) {
            View advertiserView = adView1.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            advertiserView.setVisibility(View.INVISIBLE);
        } else {
            View advertiserView2 = adView1.getAdvertiserView();
            Objects.requireNonNull(advertiserView2);
            ((TextView) advertiserView2).setText(ad.getAdvertiser());
            adView1.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // The ad is attached last, after every asset view has been registered and filled.
        adView1.setNativeAd(ad);


        // Clearing first leaves the new ad view as the container's only child; adPlaceText is left
        // to AdLoadListener.
        announcer.adContainer.removeAllViews();
        announcer.adContainer.addView(adView1);
    }

    public NativeAdPopulator(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }
}
