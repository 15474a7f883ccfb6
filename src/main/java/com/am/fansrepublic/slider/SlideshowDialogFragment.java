/*
 * Shows a full-screen pager over the images passed in the arguments, opening at the given index
 * and keeping an "n of total" label in step with the page on screen. onCreateView fills the images
 * field before it attaches the adapter, which reads that list for its page count and for each
 * page; every page is an ImageView that Glide loads from the image host plus the image's path.
 */
package com.am.fansrepublic.slider;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.model.Image;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Full-screen gallery of a post's images. Arguments: "images", an ArrayList of Image with paths
 * relative to the image host, and "position", the index shown first. Swiping moves between them.
 */
public class SlideshowDialogFragment extends DialogFragment {

    /**
     * Prefix joined in front of each image's relative path.
     */
    private static final String IMAGE_HOST = "https://www.club-portal.example/";

    private ArrayList<Image> images;
    private TextView lblCount;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen no-title theme makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_slideshow, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.slideshow_pager);
        lblCount = rootView.findViewById(R.id.slideshow_count);

        // Both arguments must be set before the fragment is shown, since they are read here with
        // no fallback; a missing position reads as 0.
        images = (ArrayList<Image>) getArguments().getSerializable("images");
        int position = getArguments().getInt("position");

        // The adapter asks images for its count, so images must be set before this call.
        viewPager.setAdapter(new SlidesAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        // Jumps to the start page without the slide animation; showCount is called directly
        // because the listener fires only when the page changes, so opening at index 0 would leave
        // the label empty.
        viewPager.setCurrentItem(position, false);
        showCount(position);
        return rootView;
    }

    private void showCount(int position) {
        // Turns the zero-based index into a one-based count: index 2 of 5 images reads "3 of 5".
        lblCount.setText((position + 1) + " of " + images.size());
    }

    private class SlidesAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Image image = images.get(position);
            // The full image when there is one, else the preview.
            String path = image.getFull() != null ? image.getFull() : image.getPreview();
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideApp.with(container.getContext())
                    .load(IMAGE_HOST + path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            // The view added here is also returned as the page key, which isViewFromObject matches
            // by identity and destroyItem removes again.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
