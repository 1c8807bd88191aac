/*
 * Single callback carrying a scale factor and the focus point it applies about.
 */
package com.galnero.VideoGallery.photoview;

public interface OnScaleChangedListener {

    public void onScaleChange(float scaleFactor, float focusX, float focusY);
}
