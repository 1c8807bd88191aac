/*
 * Drives both page transformers at chosen positions and checks which view properties each one sets
 * or leaves alone. Every case starts from a fresh view with known values, so an unchanged property
 * shows up as its preset value.
 */
package com.galnero.VideoGallery;

import android.view.View;

import com.galnero.VideoGallery.Animation.DepthPageTransformer;
import com.galnero.VideoGallery.Animation.ParallaxPageTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PageTransformerTest {

    /**
     * 1000 wide and preset to 0.3 and 30, so a branch that leaves a property untouched is visible
     * as that preset.
     */
    private static View page() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1000, 500);
        view.setAlpha(0.3f);
        view.setScaleX(0.3f);
        view.setScaleY(0.3f);
        view.setTranslationX(30);
        return view;
    }

    private static void assertPage(View view, float alpha, float translationX, float scale) {
        assertEquals(alpha, view.getAlpha(), 0.001f);
        assertEquals(translationX, view.getTranslationX(), 0.001f);
        assertEquals(scale, view.getScaleX(), 0.001f);
        assertEquals(scale, view.getScaleY(), 0.001f);
    }

    @Test
    public void depthHidesOffScreenPagesAndShrinksTheIncomingOne() {
        DepthPageTransformer depth = new DepthPageTransformer();
        View view = page();
        // Off-screen: only alpha drops to 0, and translation and scale keep their presets.
        depth.transformPage(view, -1.5f);
        assertPage(view, 0, 30, 0.3f);
        depth.transformPage(view = page(), -0.5f);
        assertPage(view, 1, 0, 1);
        // Width 1000 at 0.5: alpha 0.5, translation -500, scale 0.75 + 0.25 × 0.5 = 0.875.
        depth.transformPage(view = page(), 0.5f);
        assertPage(view, 0.5f, -500, 0.875f);
        depth.transformPage(view = page(), 1.5f);
        assertPage(view, 0, 30, 0.3f);
    }

    @Test
    public void parallaxShowsOffScreenPagesOrShiftsThem() {
        ParallaxPageTransformer parallax = new ParallaxPageTransformer();
        View view = page();
        parallax.transformPage(view, -1.5f);
        // At ±1.5 transformPage is expected to set only alpha to 1. At 0.5 it is expected to
        // change nothing.
        assertPage(view, 1, 30, 0.3f);
        parallax.transformPage(view = page(), 0.5f);
        assertPage(view, 0.3f, 30, 0.3f);
        parallax.transformPage(view = page(), 1.5f);
        assertPage(view, 1, 30, 0.3f);

        // transformPage1 is expected to hide pages off-screen and, at position 0, to set
        // translationX to -100 without touching alpha or scale.
        parallax.transformPage1(view = page(), -1.5f);
        assertPage(view, 0, 30, 0.3f);
        parallax.transformPage1(view = page(), 0);
        assertPage(view, 0.3f, -100, 0.3f);
        parallax.transformPage1(view = page(), 1.5f);
        assertPage(view, 0, 30, 0.3f);
    }
}
