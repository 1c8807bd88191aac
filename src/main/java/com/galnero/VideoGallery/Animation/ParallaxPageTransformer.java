package com.galnero.VideoGallery.Animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages off-screen on either side are reset to alpha 1. Pages in [-1,1] are left unchanged.
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(1);

        } else if (position <= 1) { // [-1,1]

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(1);
        }
    }

    /**
     * Parallax variant. On a 1000px page, position 0 shifts left 100px, -1 shifts left 200px, and
     * 1 stays put.
     */
    public void transformPage1(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Shift the page horizontally for a parallax effect
            view.setTranslationX(-(float) ((1 - position) * 0.1 * pageWidth));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
