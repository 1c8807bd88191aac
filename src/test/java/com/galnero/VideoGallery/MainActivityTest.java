/*
 * Runs MainActivity under Robolectric against a MediaProvider registered as "media", checking the
 * grouped list, the empty row, the permission flow and where a click leads. Each test adds rows
 * through StartApp.add, lays the list out with StartApp.rows and reads the row texts with
 * StartApp.text.
 */
package com.galnero.VideoGallery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static com.galnero.VideoGallery.StartApp.add;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One day in milliseconds, used to place photos 8 and 9 days back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Taken once per test so the inserted times and the expected "Today" date share one clock.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        // Registers the provider under the "media" authority, so MediaQuery's ContentResolver
        // queries reach it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Two videos today one second apart in Movies, two photos in DCIM (9 and 8 days old), and one
     * 8-day-old photo in Pictures.
     */
    private void addMedia() {
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/Movies/short.mp4", now, 65000L);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/Movies/a_very_long_video_file_name.mp4", now - 1000, 3725000L);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/photo.jpg", now - 9 * DAY, null);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/newer.jpg", now - 8 * DAY, null);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/Pictures/other.jpg", now - 8 * DAY, null);
    }

    /**
     * setup drives the activity through create, start and resume, so onCreate's permission check
     * and load have run.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Appends '|' after every row, so an empty row shows as a bare '|', like the leading one in
     * the expected string.
     */
    private static String texts(List<View> rows) {
        StringBuilder texts = new StringBuilder();
        for (View row : rows) {
            texts.append(StartApp.text(row)).append('|');
        }
        return texts.toString();
    }

    @Test
    public void listsMediaNewestDayFirstUnderDateHeaders() {
        addMedia();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        List<View> rows = StartApp.rows(start());

        // Row 0 holds the adView, hidden here, so it adds no text.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.adView).getVisibility());
        // Durations are in milliseconds: 65000 gives 01:05 and 3725000 gives 1:02:05. The long
        // name is cut and marked with "..".
        assertEquals("|Today " + Util.getCreatedDateOnly(now) + "|short.mp4 01:05|a_very_long_video_file_na.. 1:02:05"
                + "|8 days ago|newer.jpg|other.jpg|9 days ago|photo.jpg|", texts(rows));
        // Row 2 is short.mp4, a video, and row 8 is photo.jpg, a photo.
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.play_icon).getVisibility());
        assertEquals(View.INVISIBLE, rows.get(8).findViewById(R.id.play_icon).getVisibility());
    }

    @Test
    public void emptyStoreShowsTheEmptyRow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // With nothing stored, the adapter shows one row with this text.
        assertEquals("No videos or photos|", texts(StartApp.rows(start())));
    }

    @Test
    public void asksForThePermissionAndLoadsOnceGranted() {
        addMedia();
        // No permission was granted, so onCreate asks for it instead of loading.
        MainActivity activity = start();
        assertArrayEquals(new String[]{READ}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("No videos or photos|", texts(StartApp.rows(activity)));

        // 1 matches REQUEST_READ_STORAGE, so this grant triggers load.
        activity.onRequestPermissionsResult(1, new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
        // 9 rows: the adView row, 3 day headers and 5 media rows.
        assertEquals(9, StartApp.rows(activity).size());
    }

    @Test
    public void opensAPhotoInItsAlbumAndAVideoInAPlayer() {
        addMedia();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        MainActivity activity = start();
        List<View> rows = StartApp.rows(activity);

        // Row 8 is /sdcard/DCIM/photo.jpg. Its DCIM album is newest first, [newer.jpg, photo.jpg],
        // so it sits at index 1 and one-based position 2.
        rows.get(8).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPager.class.getName(), pager.getComponent().getClassName());
        List<PhotoGallery> album = pager.getParcelableArrayListExtra("Album");
        assertEquals(Arrays.asList("/sdcard/DCIM/newer.jpg", "/sdcard/DCIM/photo.jpg"),
                Arrays.asList(album.get(0).getData(), album.get(1).getData()));
        assertEquals(2, album.size());
        assertEquals(2, pager.getIntExtra("position", 0));

        // Row 3 is the long-named video, so the click goes to a player with its file URI.
        rows.get(3).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/Movies/a_very_long_video_file_name.mp4")), player.getData());
        assertEquals("video/*", player.getType());
    }
}
