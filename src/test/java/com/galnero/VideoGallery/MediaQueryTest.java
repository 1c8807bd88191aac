/*
 * Checks MediaQuery's folder summaries, counts and folder contents against six rows inserted
 * before each test. The provider subclass records every cursor it returns, and the @After method
 * fails the test if MediaQuery left any of them open.
 */
package com.galnero.VideoGallery;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.galnero.VideoGallery.StartApp.add;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MediaQueryTest {
    private final MediaQuery query = new MediaQuery(RuntimeEnvironment.getApplication());
    /**
     * Static because Robolectric, not the test, creates the provider instance. The shared list is
     * how the test reaches its cursors.
     */
    private static final List<Cursor> cursors = new ArrayList<>();

    /** The stand-in, keeping each cursor it hands out. */
    public static class KeepingProvider extends MediaProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Before
    public void setUp() {
        // The list is static, so it is emptied before each test to check only that test's cursors.
        cursors.clear();
        Robolectric.setupContentProvider(KeepingProvider.class, "media");
        // Dates taken rise from 1000 to 6000 ms: videos a and b lie in Movies and c in Camera;
        // photos x and y lie in DCIM and z in Pictures.
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/Movies/a.mp4", 1000, 1L);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/Camera/c.mp4", 2000, 2L);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/Movies/b.mp4", 3000, 3L);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/x.jpg", 4000, null);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/Pictures/z.jpg", 5000, null);
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/y.jpg", 6000, null);
    }

    @After
    public void everyCursorIsClosed() {
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void videoAlbumsAreOneAFolderNewestFirst() {
        List<VideoItem> albums = query.getVideoAlbum();
        // Movies comes first: its newest video, b at 3000, is newer than Camera's c at 2000. An
        // album's id is the hash code of its folder path as a string.
        assertEquals(2, albums.size());
        assertEquals("Movies", albums.get(0).getDISPLAY_NAME());
        assertEquals(String.valueOf("/sdcard/Movies".hashCode()), albums.get(0).get_ID());
        assertEquals("Camera", albums.get(1).getDISPLAY_NAME());
        assertEquals(3, query.getVideoCount());
    }

    @Test
    public void photoGalleriesCountTheirPhotos() {
        // Two folders: DCIM, whose newest photo y is at 6000, before Pictures with z at 5000. Each
        // carries its photo count.
        List<PhotoGallery> galleries = query.getPhotoGallery();
        assertEquals(2, galleries.size());
        assertEquals("DCIM", galleries.get(0).bucketName);
        assertEquals(2, galleries.get(0).totalCount);
        assertEquals("Pictures", galleries.get(1).bucketName);
        assertEquals(1, galleries.get(1).totalCount);
        assertEquals(3, query.getAllPhoto().size());
    }

    @Test
    public void albumContentsAreThatFolderNewestFirst() {
        // Newest first within the folder, b at 3000 ahead of a at 1000. The duration reads back as
        // the string "3" from the inserted value.
        List<VideoItem> videos = query.getVideoByAlbum("Movies");
        assertEquals(2, videos.size());
        assertEquals("b.mp4", videos.get(0).getDISPLAY_NAME());
        assertEquals("3", videos.get(0).getDURATION());
        assertEquals("a.mp4", videos.get(1).getDISPLAY_NAME());

        List<PhotoGallery> photos = query.getImageByAlbum("DCIM");
        assertEquals(2, photos.size());
        // y at 6000 comes ahead of x at 4000, and the Pictures photo is left out.
        assertEquals("/sdcard/DCIM/y.jpg", photos.get(0).getData());
        assertEquals("/sdcard/DCIM/x.jpg", photos.get(1).getData());
    }
}
