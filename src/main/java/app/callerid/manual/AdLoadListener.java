package app.callerid.manual;

import android.util.Log;
import android.view.View;

import d.i.b.b.a.l_2;

/**
 * Switches the fragment between the ad frame and its placeholder title as loading ends.
 */
public class AdLoadListener extends d.i.b.b.a.c {
        public final ManualSearchFragment owner;

        public AdLoadListener(ManualSearchFragment owner) {
            this.owner = owner;
        }

        @Override
        public void f(l_2 error) {
            Log.e("adTest", "failed : " + error.b);
            owner.binding.frameLayout.setVisibility(View.GONE);
            owner.binding.titleText.setVisibility(View.VISIBLE);
        }

        @Override
        public void l() {
            Log.d("adTest", "loaded");
            owner.binding.frameLayout.setVisibility(View.VISIBLE);
            owner.binding.titleText.setVisibility(View.GONE);
        }
    }
