/*
 * Starts the app under Robolectric as a JUnit test and prints its list. It also holds the helpers
 * the other tests share: add inserts one media row, rows lays the list out and returns every row
 * view, and text flattens a row into the words it shows.
 */
package com.galnero.VideoGallery;

import android.Manifest;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: Robolectric plays the device. It registers the MediaStore stand-in, adds
 * each video and photo under -Dmedia.dir (and its subfolders), grants READ_EXTERNAL_STORAGE,
 * starts MainActivity and prints what its list shows, one line a row.
 * Run: mvn test -Dtest=StartApp -Dmedia.dir=DIR
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Without this registration MediaQuery's queries would find no "media" provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // media.dir is optional; without it the store stays empty and the list shows only its
        // empty row.
        String dir = System.getProperty("media.dir");
        if (dir != null) {
            addMedia(new File(dir));
        }
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup runs create through resume, so the permission granted above lets onCreate load
        // immediately.
        List<View> rows = rows(Robolectric.buildActivity(MainActivity.class).setup().get());
        for (int i = 0; i < rows.size(); i++) {
            System.out.println(i + ": " + text(rows.get(i)));
        }
    }

    private static void addMedia(File dir) {
        // listFiles returns null for an unreadable path or one that is not a directory, which is
        // treated as empty.
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Computed for folders too, but only used for files.
            String type = StringUtils.getMimeType(file.getPath());
            if (file.isDirectory()) {
                addMedia(file);
            } else if (type != null && type.startsWith("video/")) {
                // The file's last-modified time serves as its date taken, and no duration is
                // given.
                add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file.getAbsolutePath(), file.lastModified(), null);
            } else if (type != null && type.startsWith("image/")) {
                add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file.getAbsolutePath(), file.lastModified(), null);
            }
        }
    }

    /** Adds a row for the file at path to the stand-in's table; it derives the other columns. */
    static void add(Uri table, String path, long taken, Long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        values.put(MediaStore.Video.Media.DURATION, duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    /** Runs what is posted, then lays the whole list out at once and returns its rows. */
    static List<View> rows(MainActivity activity) {
        // Runs tasks posted to the main looper so that any posted work is done before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A 100000 px tall exact size lets RecyclerView lay out every row at once. Otherwise
        // findViewHolderForAdapterPosition would give null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The texts a row shows, blank-separated; hidden views show none. */
    static String text(View view) {
        // Both INVISIBLE and GONE count as hidden, which is why the hidden adView row reads as "".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        String text = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            // One blank goes between non-empty parts only: "short.mp4" and "01:05" give "short.mp4
            // 01:05", while an empty child adds nothing.
            text = text.isEmpty() || child.isEmpty() ? text + child : text + " " + child;
        }
        return text;
    }
}
