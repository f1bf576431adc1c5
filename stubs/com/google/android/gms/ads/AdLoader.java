// Stand-in for Google Mobile Ads, which no registry serves: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads report no fill, on the main thread as the SDK's callbacks come. */
public class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoaded) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
