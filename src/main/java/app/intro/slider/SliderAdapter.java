/*
 * PagerAdapter for the intro pager that builds each page from a Slide. For each page the ViewPager
 * calls instantiateItem, which inflates layout_sliding, fills its image, title and description,
 * adds it to the container and returns the view itself as the page key; isViewFromObject and
 * destroyItem both rely on that key being the view.
 */
package app.intro.slider;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.intro.model.Slide;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter

{

    public Context context;

    public ArrayList<Slide> slides;

    public LayoutInflater inflater;

    public SliderAdapter(Context context,ArrayList<Slide> slides) {
        this.context = context;
        this.slides = slides;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    /**
     * No pager state is kept: restoreState ignores its input and saveState returns null.
     */
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.layout_sliding,container,false);

        Slide slide = slides.get(position);

        ImageView imageView = view.findViewById(R.id.img_sliding);
        TextView title = view.findViewById(R.id.title_sliding);
        TextView desc = view.findViewById(R.id.desc_sliding);

        imageView.setImageDrawable(context.getDrawable(slide.iconRes));
        title.setText(slide.title);
        desc.setText(slide.description);

        // PagerAdapter requires the page to be added to the container before instantiateItem
        // returns.
        container.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast works because instantiateItem returns the inflated view as the page key.
        container.removeView((View)object);
    }
}
