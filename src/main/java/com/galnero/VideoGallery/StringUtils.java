/*
 * Maps a file path to a MIME type through Android's extension table.
 */
package com.galnero.VideoGallery;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class StringUtils {

    /**
     * MIME type for the file's extension, e.g. ".../a.JPG" gives "image/jpeg"; null when unknown.
     */
    public static String getMimeType(String path) {
        // Lower-casing lets "JPG" match the table's lower-case entries.
        return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(Util.getFileExtension(path).toLowerCase(Locale.ROOT));
    }
}
