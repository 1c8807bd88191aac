package com.galnero.VideoGallery;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static Object roundTrip(Parcelable item, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void videoItemKeepsEveryField() {
        VideoItem item = new VideoItem("7", "artist", "title", "/sdcard/a.mp4", "a.mp4", "65000");
        item.setDATE("2020-03-05");
        item.setDAYS(9);
        item.setMIME_TYPE("video/*");
        VideoItem copy = (VideoItem) roundTrip(item, VideoItem.CREATOR);
        assertEquals("7 artist title /sdcard/a.mp4 a.mp4 65000 2020-03-05 9 video/*",
                copy.get_ID() + " " + copy.getARTIST() + " " + copy.getTITLE() + " " + copy.getDATA() + " "
                        + copy.getDISPLAY_NAME() + " " + copy.getDURATION() + " " + copy.getDATE() + " "
                        + copy.getDAYS() + " " + copy.getMIME_TYPE());
    }

    @Test
    public void photoGalleryKeepsEveryField() {
        PhotoGallery photo = new PhotoGallery();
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
