/*
 * Single callback for a tap on a View, passing the view and the tap's x and y.
 */
package com.galnero.VideoGallery.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);

}
