/*
 * Carries one MediaStore photo, or a photo folder with its count, between MediaQuery, MainActivity
 * and PhotoPager. writeToParcel and the Parcel constructor mirror each other field by field, and
 * CREATOR lets the receiving side of an Intent rebuild the list. Fields and setters are
 * package-private, so only code in this package fills them.
 */
package com.galnero.VideoGallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A photo, or a photo folder with its photo count. Parcelable so a list of them can travel to
 * PhotoPager in an Intent.
 */
public class PhotoGallery implements Parcelable {

    /**
     * Package-private so that MediaQueryTest and ParcelTest can read bucketName, totalCount and
     * the rest directly.
     */
    long bucketId;
    String bucketName;
    /**
     * Kept as a string, e.g. "4000" in ParcelTest.
     */
    String dateTaken;
    String data;
    /**
     * For a folder, the number of photos in it: MediaQueryTest expects 2 for DCIM.
     */
    int totalCount;

    /**
     * Leaves every field at its default. Callers set what they need, sometimes only data.
     */
    PhotoGallery() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    PhotoGallery(Parcel in) {
        bucketId = in.readLong();
        bucketName = in.readString();
        dateTaken = in.readString();
        data = in.readString();
        totalCount = in.readInt();
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The strings may be null, since Parcel writes and reads back null strings. A photo with
        // only data set, as in PhotoPagerTest, therefore still makes the trip.
        parcel.writeLong(bucketId);
        parcel.writeString(bucketName);
        parcel.writeString(dateTaken);
        parcel.writeString(data);
        parcel.writeInt(totalCount);
    }

    public static final Parcelable.Creator<PhotoGallery> CREATOR = new Parcelable.Creator<PhotoGallery>() {
        @Override
        public PhotoGallery createFromParcel(Parcel in) {
            return new PhotoGallery(in);
        }

        @Override
        public PhotoGallery[] newArray(int size) {
            return new PhotoGallery[size];
        }
    };

    /**
     * The data path as a file URI, so data must be non-null.
     */
    public Uri getUri() {
        // A photo built with only the default constructor and no setData has a null path here.
        return Uri.fromFile(new File(data));
    }

    public String getData() {
        return data;
    }

    void setData(String data) {
        this.data = data;
    }

    void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
