/*
 * Rows live only in memory while the provider exists, and only query and insert act: update and
 * delete change nothing and return 0, whereas the device's MediaStore changes matching rows and
 * returns how many.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the device's MediaStore provider (authority "media"), for running the app under
 * Robolectric: an in-memory SQLite database with a table for videos (content://media/external/
 * video/media) and one for images (.../images/media), holding the columns the app reads. Register
 * it with Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"video", "images"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT,"
                    + " _display_name TEXT, duration INTEGER, album TEXT, datetaken INTEGER,"
                    + " _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
        }
        return true;
    }

    /** "video" or "images", the kind named in external/KIND/media. */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        if (uri.getPathSegments().size() > 3) { // external/KIND/media/ID: that row alone
            builder.appendWhere("_id = ");
            builder.appendWhereEscapeString(uri.getLastPathSegment());
        }
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Derives from the file at _data what MediaStore derives; values given in the call win.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString("_data"));
        File folder = file.getAbsoluteFile().getParentFile();
        ContentValues row = new ContentValues();
        row.put("_display_name", file.getName());
        row.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        row.put("bucket_display_name", folder.getName());
        row.put("bucket_id", folder.getPath().hashCode());
        row.put("_size", file.length());
        row.putAll(values);
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI, whereas MediaStore returns the MIME type of its media URIs.
        return null;
    }
}
