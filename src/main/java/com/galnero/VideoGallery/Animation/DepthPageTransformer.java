/*
 * Sets each ViewPager page's alpha, translation and scale from its position relative to the
 * centred page: 0 is centred, -1 is one page to the left and 1 is one page to the right. ViewPager
 * calls transformPage for every attached page on each scroll step.
 */
package com.galnero.VideoGallery.Animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth effect: a page moving out to the left slides away unchanged, while the page coming in
 * from the right is held in place, fading in and growing from MIN_SCALE.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    /**
     * Scale of a page just entering at position 1. It grows linearly to full size at position 0.
     */
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        // The two off-screen branches set only alpha. Translation and scale stay as an earlier
        // branch left them.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            // All four properties are reset because the same view may have been faded, shifted and
            // shrunk while it was in the (0,1] range.
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) { // (0,1]
            view.setAlpha(1 - position);
            // Counteract the default slide transition.
            view.setTranslationX(pageWidth * -position);
            // Example: width 1000 and position 0.5 give alpha 0.5, translationX -500 and scale
            // 0.75 + 0.25 × 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
