/*
 * Single callback that receives the ImageView when a tap falls outside the photo.
 */
package com.galnero.VideoGallery.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    public void onOutsidePhotoTap(ImageView imageView);
}
