/*
 * Callback contract for drag distances, fling velocities from a start point, and scale factors
 * about a focus point.
 */
package com.galnero.VideoGallery.photoview;

interface OnGestureListener {

    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX, float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);

}
