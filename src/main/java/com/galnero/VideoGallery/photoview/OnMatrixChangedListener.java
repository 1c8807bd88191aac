/*
 * Single callback that is handed a RectF when a matrix change is reported.
 */
package com.galnero.VideoGallery.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    public void onMatrixChanged(RectF rect);
}
