/*
 * Marks the app's Glide module for Glide's annotation processor and turns off reading modules from
 * the manifest.
 */
package com.galnero.VideoGallery;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
