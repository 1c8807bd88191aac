/*
 * Writes VideoItem and PhotoGallery to a Parcel, reads them back through their CREATORs and checks
 * that every field survives. It also binds a copied VideoItem in MediaAdapter to confirm the copy
 * still displays as the original would.
 */
package com.galnero.VideoGallery;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /**
     * Rewinding to 0 is needed because writing leaves the position at the end, where the creator
     * would find no data.
     */
    private static Object roundTrip(Parcelable item, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void videoItemKeepsEveryField() {
        // Constructor order, as the asserted string shows: id, artist, title, data path, display
        // name, duration.
        VideoItem item = new VideoItem("7", "artist", "title", "/sdcard/a.mp4", "a.mp4", "65000");
        item.setDATE("2020-03-05");
        item.setDAYS(9);
        item.setMIME_TYPE("video/*");
        VideoItem copy = (VideoItem) roundTrip(item, VideoItem.CREATOR);
        assertEquals("7 artist title /sdcard/a.mp4 a.mp4 65000 2020-03-05 9 video/*",
                copy.get_ID() + " " + copy.getARTIST() + " " + copy.getTITLE() + " " + copy.getDATA() + " "
                        + copy.getDISPLAY_NAME() + " " + copy.getDURATION() + " " + copy.getDATE() + " "
                        + copy.getDAYS() + " " + copy.getMIME_TYPE());

        Parcel parcel = Parcel.obtain();
        // The typed-array path goes through CREATOR.newArray and createFromParcel for each
        // element.
        parcel.writeTypedArray(new VideoItem[]{item}, 0);
        parcel.setDataPosition(0);
        assertEquals("a.mp4", ((VideoItem) parcel.createTypedArray(VideoItem.CREATOR)[0]).getDISPLAY_NAME());

        // A device's Parcel reads the MIME type back as a new String; Robolectric's may not.
        copy.setMIME_TYPE(new String(copy.getMIME_TYPE()));
        List<MediaListItem> items = new ArrayList<>();
        items.add(copy);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MediaAdapter adapter = new MediaAdapter(items, activity);
        // Position 1 is the row after the adapter's leading adView row, and it shows the single
        // item.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        // Duration "65000" ms is shown as 01:05.
        assertEquals("a.mp4 01:05", StartApp.text(row.itemView));
    }

    @Test
    public void photoGalleryKeepsEveryField() {
        PhotoGallery photo = new PhotoGallery();
        // A negative id checks that the long is written and read back with its sign.
        photo.setBucketId(-12);
        photo.setBucketName("DCIM");
        photo.setDateTaken("4000");
        photo.setData("/sdcard/DCIM/x.jpg");
        photo.setTotalCount(3);
        PhotoGallery copy = (PhotoGallery) roundTrip(photo, PhotoGallery.CREATOR);
        assertEquals("-12 DCIM 4000 /sdcard/DCIM/x.jpg 3", copy.bucketId + " " + copy.bucketName + " "
                + copy.dateTaken + " " + copy.getData() + " " + copy.totalCount);
    }
}
