/*
 * Turns a loaded native ad into a view and places it in the fragment's ad frame. Each time an ad
 * arrives, it destroys the ad held in the owner's nativeAd field and stores the new one. It then
 * inflates the ad layout, registers each asset view and fills the views whose assets are present,
 * hiding the rest. Finally it binds the ad and swaps the frame's contents. The owner's binding
 * must already be set.
 */
package app.callerid.manual;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public class NativeAdPopulator implements NativeAd.OnNativeAdLoadedListener {
        /**
         * The fragment whose nativeAd field and binding this listener reads and writes.
         */
        public final ManualSearchFragment owner;

        public NativeAdPopulator(ManualSearchFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onNativeAdLoaded(NativeAd ad) {
            // The ad held before is destroyed before the field is replaced, so each replaced ad gets
            // that call once.
            NativeAd previousAd = owner.nativeAd;
            if (previousAd != null) {
                previousAd.destroy();
            }
            owner.nativeAd = ad;
            // Inflated with no parent; it is attached to the frame only at the end, once fully
            // filled.
            NativeAdView nativeAdView = (NativeAdView) owner.getLayoutInflater().inflate(R.layout.ad_unified, null);
            // Each asset view is registered before any is filled, and setNativeAd comes only after
            // all of them are registered and filled.
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
            // Headline and media are filled without checking the asset for null; requireNonNull
            // throws NullPointerException if the layout lacks either view or the ad has no media
            // content.
            View headlineView = nativeAdView.getHeadlineView();
            Objects.requireNonNull(headlineView);
            ((TextView) headlineView).setText(ad.getHeadline());
            MediaView mediaView = nativeAdView.getMediaView();
            Objects.requireNonNull(mediaView);
            MediaContent mediaContent = ad.getMediaContent();
            Objects.requireNonNull(mediaContent);
            mediaView.setMediaContent(mediaContent);
            // The optional text assets follow one rule. A missing asset makes its view INVISIBLE,
            // which keeps its space in the layout; a present one sets its text and makes it
            // VISIBLE. A layout missing any of these IDs fails with NullPointerException.
            if (ad.getBody() == null) {
                View bodyView = nativeAdView.getBodyView();
                Objects.requireNonNull(bodyView);
                bodyView.setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
            }
            if (ad.getCallToAction() == null) {
                View callToActionView = nativeAdView.getCallToActionView();
                Objects.requireNonNull(callToActionView);
                callToActionView.setVisibility(View.INVISIBLE);
            } else {
                View callToActionView = nativeAdView.getCallToActionView();
                Objects.requireNonNull(callToActionView);
                callToActionView.setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
            }
            // The icon differs from the others: when absent it becomes GONE, freeing its space,
            // and when present its drawable is taken from the ad's image.
            if (ad.getIcon() == null) {
                View iconView = nativeAdView.getIconView();
                Objects.requireNonNull(iconView);
                iconView.setVisibility(View.GONE);
            } else {
                View iconView = nativeAdView.getIconView();
                Objects.requireNonNull(iconView);
                ((ImageView) iconView).setImageDrawable(ad.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            if (ad.getPrice() == null) {
                View priceView = nativeAdView.getPriceView();
                Objects.requireNonNull(priceView);
                priceView.setVisibility(View.INVISIBLE);
            } else {
                View priceView = nativeAdView.getPriceView();
                Objects.requireNonNull(priceView);
                priceView.setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(ad.getPrice());
            }
            if (ad.getStore() == null) {
                View storeView = nativeAdView.getStoreView();
                Objects.requireNonNull(storeView);
                storeView.setVisibility(View.INVISIBLE);
            } else {
                View storeView = nativeAdView.getStoreView();
                Objects.requireNonNull(storeView);
                storeView.setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(ad.getStore());
            }
            // The rating is converted to float for the RatingBar, and the view is shown only after
            // the rating is set.
            if (ad.getStarRating() == null) {
                View starRatingView = nativeAdView.getStarRatingView();
                Objects.requireNonNull(starRatingView);
                starRatingView.setVisibility(View.INVISIBLE);
            } else {
                View starRatingView = nativeAdView.getStarRatingView();
                Objects.requireNonNull(starRatingView);
                ((RatingBar) starRatingView).setRating(ad.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (ad.getAdvertiser() == null) {
                View advertiserView = nativeAdView.getAdvertiserView();
                Objects.requireNonNull(advertiserView);
                advertiserView.setVisibility(View.INVISIBLE);
            } else {
                View advertiserView = nativeAdView.getAdvertiserView();
                Objects.requireNonNull(advertiserView);
                ((TextView) advertiserView).setText(ad.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Binding happens after every view is filled, so the ad is tied to a complete view.
            nativeAdView.setNativeAd(ad);
            // Clearing the frame first leaves exactly one ad view in it after repeated loads. The
            // frame's visibility is not changed here; AdLoadListener handles that.
            owner.binding.frameLayout.removeAllViews();
            owner.binding.frameLayout.addView(nativeAdView);
        }
    }
