/*
 * Opens PhotoPager with a three-photo album and checks the starting page, the toolbar title, the
 * share and use-as intents for the shown photo, and that the toolbar button finishes the activity.
 */
package com.galnero.VideoGallery;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {

    @Test
    public void showsTheAlbumAtItsPositionAndSharesTheShownPhoto() {
        ArrayList<PhotoGallery> album = new ArrayList<>();
        // "b.JPG" has an upper-case extension, yet its MIME type is still expected to be
        // image/jpeg.
        for (String path : new String[]{"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.JPG", "/sdcard/DCIM/c.jpg"}) {
            PhotoGallery photo = new PhotoGallery();
            photo.setData(path);
            album.add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPager.class)
                .putParcelableArrayListExtra("Album", album).putExtra("position", 2);
        PhotoPager activity = Robolectric.buildActivity(PhotoPager.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.photoPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("2 of 3", toolbar.getTitle().toString());

        Uri shown = Uri.fromFile(new File("/sdcard/DCIM/b.JPG"));
        // Sharing wraps an ACTION_SEND for the shown photo's file URI in a chooser titled "Send
        // to".
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Send to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shown, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpeg", send.getType());

        // "Use as" wraps an ACTION_ATTACH_DATA with the same URI and type.
        shadowOf(activity).clickMenuItem(R.id.action_use_as);
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Use as", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent useAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, useAs.getAction());
        assertEquals(shown, useAs.getData());
        assertEquals("image/jpeg", useAs.getType());

        // Clicks every ImageButton in the toolbar, and the test expects that to finish the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
