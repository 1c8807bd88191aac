/*
 * Exposes the C2D_MESSAGE permission name as a string constant nested under permission.
 */
package com.galnero.VideoGallery;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.galnero.videolist.permission.C2D_MESSAGE";
    }
}
