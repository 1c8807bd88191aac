/*
 * Checks Util's duration, file name, path, size, date and screen helpers against fixed inputs.
 * Some cases use a temporary folder, the MediaProvider or Robolectric configuration qualifiers.
 */
package com.galnero.VideoGallery;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void durationMarkShowsHoursOnlyWhenThereAreAny() {
        // Milliseconds: 65000 is 1 min 5 s, giving 01:05, and 3725000 is 1 h 2 min 5 s, giving
        // 1:02:05. A non-number gives "0.0".
        assertEquals("01:05", Util.getDurationMark("65000"));
        assertEquals("1:02:05", Util.getDurationMark("3725000"));
        assertEquals("0.0", Util.getDurationMark("abc"));
    }

    @Test
    public void fileNamePieces() {
        // The part after '?' is dropped from the name.
        assertEquals("c.jpg", Util.getFileName("/a/b/c.jpg?w=1"));
        // The short name drops only the last extension, and the extension is what follows the last
        // dot. A name with no dot has "" as its extension.
        assertEquals("a.tar", Util.getFileShortName("x/a.tar.gz"));
        assertEquals("gz", Util.getFileExtension("x/a.tar.gz"));
        assertEquals("", Util.getFileExtension("x/README"));
        assertEquals("/a", Util.getFilePathDir("/a/b.jpg"));
        // Expected results at the edges: a file at the root gives "", and a path starting with no
        // slash gives "/".
        assertEquals("", Util.getFilePathDir("/b.jpg"));
        assertEquals("/", Util.getFilePathDir("rel/b.jpg"));
        assertEquals("b.jpg", Util.getFileName(RuntimeEnvironment.getApplication(), Uri.fromFile(new File("/a/b.jpg"))));
        // Expected to fall back to the last path segment when no provider answers for the URI.
        assertEquals("x.jpg", Util.getFileName(RuntimeEnvironment.getApplication(), Uri.parse("content://nowhere/x.jpg")));

        Robolectric.setupContentProvider(MediaProvider.class, "media");
        StartApp.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/first.jpg", 0, null);
        StartApp.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/shot.jpg", 0, null);
        // The second inserted row is expected to have id 2, so appending "2" names shot.jpg
        // through the provider.
        assertEquals("shot.jpg", Util.getFileName(RuntimeEnvironment.getApplication(),
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2")));
    }

    @Test
    public void uniquePathAndSize() throws Exception {
        File photo = folder.newFile("a.jpg");
        // a.jpg already exists, so "_1" is inserted before the extension.
        assertEquals(new File(folder.getRoot(), "a_1.jpg").getPath(), Util.genUniqueFilePath(photo.getPath()));
        try (RandomAccessFile file = new RandomAccessFile(photo, "rw")) {
            // 1536 bytes is 1.5 × 1024, so 1.5KB. 1572864 is 1.5 × 1024 × 1024, so 1.5MB.
            file.setLength(1536);
            assertEquals("1.5KB", Util.getSize(photo.getPath()));
            file.setLength(1572864);
            assertEquals("1.5MB", Util.getSize(photo.getPath()));
        }
    }

    @Test
    public void createdDateAndDays() {
        // Noon keeps the date the same whatever the time zone offset of a few hours.
        long time = new GregorianCalendar(2020, Calendar.MARCH, 5, 12, 0).getTimeInMillis();
        assertEquals("2020-03-05", Util.getCreatedDateOnly(time));
        // 36 hours ago counts as 1 whole day.
        assertEquals(1, Util.getCreatedDays(System.currentTimeMillis() - 36 * 60 * 60 * 1000L));
    }

    @Test
    @Config(qualifiers = "large-land")
    public void screenInLandscapeOnALargeScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, Util.getScreenOrientation(activity));
        assertEquals(Configuration.SCREENLAYOUT_SIZE_LARGE, Util.getScreenType(activity));
    }

    @Test
    public void screenInPortraitOnANormalScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Configuration.ORIENTATION_PORTRAIT, Util.getScreenOrientation(activity));
        assertEquals(Configuration.SCREENLAYOUT_SIZE_NORMAL, Util.getScreenType(activity));
    }
}
