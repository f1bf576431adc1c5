/*
 * Shows or hides the fragment's ad area based on the outcome of a native ad request. On failure
 * the ad frame is hidden and the title text is shown in its place; on success it is the reverse.
 * Views are reached through the owner's binding, so that must be set first.
 */
package app.callerid.manual;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadListener extends AdListener {
        public final ManualSearchFragment owner;

        public AdLoadListener(ManualSearchFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            Log.e("adTest", "failed : " + error.getMessage());
            owner.binding.frameLayout.setVisibility(View.GONE);
            owner.binding.titleText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdLoaded() {
            Log.d("adTest", "loaded");
            owner.binding.frameLayout.setVisibility(View.VISIBLE);
            owner.binding.titleText.setVisibility(View.GONE);
        }
    }
