/*
 * Base type for gallery list entries; each subclass reports a row type that the adapter uses to
 * choose a layout.
 */
package com.galnero.VideoGallery;

public abstract class MediaListItem {
    public static final int TYPE_DATE = 0;
    public static final int TYPE_GENERAL = 1;
    /**
     * Matched by exact string equality against an item's MIME type in the adapter.
     */
    public static final String VIDEO = "video/*";
    public static final String IMAGE = "image/*";

    public abstract int getType();

}
