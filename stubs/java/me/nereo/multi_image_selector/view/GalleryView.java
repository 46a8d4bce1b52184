/*
 * Stand-in for GalleryView of the MultiImageSelector library (me.nereo.multi_image_selector.view, not
 * served by Maven Central): a full-screen overlay, hidden until showPhotoGallery, that pages through
 * images (loaded with Glide, the thumbnails shown meanwhile) with an "n/total" counter. A tap on the
 * image hides it again.
 */
package me.nereo.multi_image_selector.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends FrameLayout {

    private final ViewPager pager;
    private final TextView counter;
    private final List<String> paths = new ArrayList<>();
    private final List<Drawable> thumbs = new ArrayList<>();

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        addView(counter, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter(position);
            }
        });
        setVisibility(GONE);
    }

    /** Shows the images of {@code paths} from {@code index}; {@code imageViews} hold their thumbnails. */
    public void showPhotoGallery(int index, List<String> paths, List<ImageView> imageViews) {
        this.paths.clear();
        this.thumbs.clear();
        this.paths.addAll(paths);
        for (int i = 0; i < this.paths.size(); i++) {
            ImageView thumb = i < imageViews.size() ? imageViews.get(i) : null;
            thumbs.add(thumb == null ? null : thumb.getDrawable());
        }
        pager.setAdapter(new GalleryAdapter());
        int start = Math.max(0, Math.min(index, this.paths.size() - 1));
        pager.setCurrentItem(start, false);
        updateCounter(start);
        setVisibility(VISIBLE);
        bringToFront();
    }

    private void updateCounter(int position) {
        counter.setText(paths.isEmpty() ? "" : (position + 1) + "/" + paths.size());
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Drawable thumb = thumbs.get(position);
            Drawable placeholder = thumb != null && thumb.getConstantState() != null
                    ? thumb.getConstantState().newDrawable() : null;
            Glide.with(getContext()).load(paths.get(position)).placeholder(placeholder).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(GONE);
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
