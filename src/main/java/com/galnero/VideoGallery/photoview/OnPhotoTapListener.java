/*
 * Single callback for a photo tap, passing the ImageView and the tap's x and y.
 */
package com.galnero.VideoGallery.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);

}
