/*
 * Reads the list of relative paths and prefixes each with UrlUtil.BaseUrl. A pager then shows
 * them, building a fresh ImageView for each page and loading it with Glide. Page changes drive the
 * toolbar counter. The counter reads the size of the list that initViews fills, so its total is
 * right only after initViews has run.
 */
package com.zc.zby.zfoa.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.UrlUtil;
import com.zc.zby.zfoa.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows photos full screen, one page each, from the server paths given under
 * "photoListBundle" / "photoList" (relative to the server's base URL). The title shows the page
 * number, e.g. 1/3.
 */
public class ShowBigPhotoActivity extends BaseActivity {

    /**
     * Filled once in initViews; the adapter reads it for every count and every page.
     */
    private final List<String> mPhotoUrls = new ArrayList<>();
    private ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_big_photo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The caller must send the photoListBundle extra. A bundle without photoList just leaves
        // the pager empty.
        ArrayList<String> photoList = getIntent().getBundleExtra("photoListBundle").getStringArrayList("photoList");
        if (photoList != null) {
            for (String path : photoList) {
                // Plain concatenation adds no separator, so each path must already fit onto the
                // end of BaseUrl.
                mPhotoUrls.add(UrlUtil.BaseUrl + path);
            }
        }
        mViewPager = findViewById(R.id.vp_big_photo);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotoUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide is tied to the activity, so loads still in flight stop when the activity
                // is destroyed.
                Glide.with(ShowBigPhotoActivity.this).load(mPhotoUrls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The pager keeps only nearby pages. Removing the view here drops a page that has
                // scrolled away, and instantiateItem builds it again when the user returns.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    private void showPosition(int position) {
        // Example: with three photos, position 0 shows 1/3 and position 2 shows 3/3; an empty list
        // shows 1/0.
        getToolbarTitle().setText((position + 1) + "/" + mPhotoUrls.size());
    }

    @Override
    public void initToolBar() {
        // onPageSelected is not called for the page shown first, so the counter is set here for
        // position 0.
        showPosition(0);
    }

    @Override
    public void initData() {
    }
}
