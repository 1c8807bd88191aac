/*
 * Fling callback given both MotionEvents and both velocities; it returns a boolean to its caller.
 */
package com.galnero.VideoGallery.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
