package app.home.dialogs;

import android.util.Log;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Keeps exactly one of nativeAdContainer and adPlaceholder visible: the container after l(), the
 * placeholder after f().
 */
public class BannerAdListener extends d.i.b.b.a.c {
    private final ActivityHome_easydevsol activity;

    public BannerAdListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void l() {
        Log.d("adTest", "loaded");
        activity.binding.nativeAdContainer.setVisibility(View.VISIBLE);
        activity.binding.adPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void f(d.i.b.b.a.l_2 adError) {
        Log.d("adTest", "failed : " + adError.b);
        activity.binding.nativeAdContainer.setVisibility(View.GONE);
        activity.binding.adPlaceholder.setVisibility(View.VISIBLE);
    }
}
