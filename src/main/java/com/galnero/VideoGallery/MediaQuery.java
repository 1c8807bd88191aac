/*
 * Reads video and image records from the device's external MediaStore through the context's
 * ContentResolver and turns each cursor row into VideoItem or PhotoGallery objects. The flat
 * listings fill VideoItem objects for every row, the album listings collapse rows into one entry
 * per bucket, and the by-album methods keep only rows whose bucket display name matches. Each
 * public method runs its own query and needs no earlier call. Each method stores its result in an
 * instance field that the next call of the same kind replaces, and getAllVideo and getAllPhoto
 * share both the videoItems field and the cursor field.
 */
package com.galnero.VideoGallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MediaQuery {
    private Context context;
    /**
     * Result list shared by getAllVideo and getAllPhoto; each call assigns a new list, so a list
     * handed out earlier is not changed by a later call.
     */
    List<VideoItem> videoItems;
    List<VideoItem> videoAlbums;
    /**
     * Cursor for the latest flat listing; it is closed before that listing returns whenever the
     * query gave one.
     */
    private Cursor cursor;
    private int count = 0;
    List<PhotoGallery> photoAlbums;

    /**
     * The context is kept and used for every later query.
     */
    public MediaQuery(Context context){
        this.context = context;
    }
    /**
     * Lists every video row with no filter and no sort order, so rows come in the provider's
     * default order. ALBUM and SIZE are projected but never read.
     */
    public List<VideoItem> getAllVideo() {
        String searchParams = null;
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.ALBUM,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.SIZE
        };
        cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, searchParams, null, null);

        videoItems = new ArrayList<VideoItem>();

        // A null cursor yields an empty list rather than null.
        if (cursor != null){
            while (cursor.moveToNext()) {
                VideoItem videoItem = new VideoItem();
                videoItem.set_ID(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
                videoItem.setTITLE(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE)));
                videoItem.setDATA(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
                videoItem.setDISPLAY_NAME(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                videoItem.setDURATION(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)));
                // DATE_TAKEN is in milliseconds; it becomes a yyyy-MM-dd string and a whole-day
                // age, e.g. a video taken 36 hours before now gets DAYS 1 because
                // Util.getCreatedDays truncates.
                long createddate = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                String date = Util.getCreatedDateOnly(createddate);
                videoItem.setDATE(date);
                long days = Util.getCreatedDays(createddate);
                videoItem.setDAYS(days);
                // Tags the item with MediaListItem.VIDEO, while getAllPhoto tags its items with
                // MediaListItem.IMAGE in the same VideoItem type.
                videoItem.setMIME_TYPE(MediaListItem.VIDEO);
                videoItems.add(videoItem);

            }
            cursor.close();
        }
        return videoItems;
    }

    /**
     * Same flow as getAllVideo run on the images table, returning photos as VideoItem objects with
     * no duration set. BUCKET_DISPLAY_NAME and SIZE are projected but not read.
     */
    public List<VideoItem> getAllPhoto(){
        String searchParams = null;
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.SIZE
        };

        cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,searchParams,null,null);

        videoItems = new ArrayList<VideoItem>();
        if(cursor!=null){
            while(cursor.moveToNext()){
                VideoItem item = new VideoItem();
                item.set_ID(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)));
                item.setTITLE(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE)));
                item.setDATA(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                item.setDISPLAY_NAME(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
                long createddate = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                String date = Util.getCreatedDateOnly(createddate);
                item.setDATE(date);
                long days = Util.getCreatedDays(createddate);
                item.setDAYS(days);
                item.setMIME_TYPE(MediaListItem.IMAGE);
                videoItems.add(item);
            }
            cursor.close();
        }
        return videoItems;
    }

    /**
     * Counts by running the full getAllVideo query and building every item; as a side effect it
     * also replaces the videoItems field.
     */
    public int getVideoCount(){
        return getAllVideo().size();
    }

    /**
     * Returns one VideoItem per video bucket whose _ID is the bucket id, DISPLAY_NAME the bucket
     * name and DATA a file path from that bucket. Buckets with a null or empty name are skipped.
     */
    public List<VideoItem> getVideoAlbum(){
        videoAlbums = new ArrayList<>();

        final String[] PROJECTION_BUCKET = {
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATA
        };

        // Relies on the selection being wrapped in parentheses inside the WHERE clause, so the SQL
        // reads WHERE (1) GROUP BY 1,(2): every row matches and rows are grouped by the first two
        // projected columns, bucket id and bucket name, giving one row per bucket.
        final String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";
        // Sorts the groups by their newest DATE_TAKEN, so the bucket holding the most recent video
        // comes first.
        final String BUCKET_ORDER_BY = "MAX(datetaken) DESC";
        final Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        final Cursor cur = context.getContentResolver().query(video,
                PROJECTION_BUCKET,
                BUCKET_GROUP_BY,
                null,
                BUCKET_ORDER_BY);

        if ( cur != null) {
            // moveToFirst is false on an empty result, so no album is read and the list stays
            // empty.
            if (cur.moveToFirst()) {
                String bucket;
                String date;
                String data;
                long id;

                int bucketColumn = cur.getColumnIndex(
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME);


                int dateColum = cur.getColumnIndex(
                        MediaStore.Video.Media.DATE_TAKEN);

                int dataColumn = cur.getColumnIndex(
                        MediaStore.Video.Media.DATA);

                int bucketIdColumn = cur.getColumnIndex(
                        MediaStore.Video.Media.BUCKET_ID);

                do {

                    bucket = cur.getString(bucketColumn);
                    date = cur.getString(dateColum);
                    data = cur.getString(dataColumn);
                    id = cur.getInt(bucketIdColumn);
                    if (bucket != null && bucket.length() > 0) {
                        VideoItem videoAlbum = new VideoItem();
                        // Column 0 of the projection is BUCKET_ID, so _ID receives the bucket id
                        // as text.
                        videoAlbum.set_ID(cur.getString(0));
                        videoAlbum.setDISPLAY_NAME(bucket);
                        videoAlbum.setDATA(data);
                        videoAlbums.add(videoAlbum);
                        Log.v("ListingImages", " bucket=" + bucket
                                + "  date_taken=" + date+ "  _data=" + data + " bucket_id=" + id);
                    }

                } while (cur.moveToNext());
            }
        }
        // Closes the cursor whether or not it had rows.
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }

        return videoAlbums;
    }

    /**
     * Runs the same grouping query as getVideoAlbum on the images table; each named bucket becomes
     * a PhotoGallery with its id, name, DATE_TAKEN, one file path and a photo count.
     */
    public List<PhotoGallery> getPhotoGallery(){
        photoAlbums = new ArrayList<>();

        final String[] PROJECTION_BUCKET = {
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATA
        };

        final String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";
        final String BUCKET_ORDER_BY = "MAX(datetaken) DESC";
        final Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        final Cursor cur = context.getContentResolver().query(images,
                PROJECTION_BUCKET,
                BUCKET_GROUP_BY,
                null,
                BUCKET_ORDER_BY);

        if ( cur != null) {
            if (cur.moveToFirst()) {
                String bucket;
                String date;
                String data;
                long id;

                int bucketColumn = cur.getColumnIndex(
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME);


                int dateColum = cur.getColumnIndex(
                        MediaStore.Video.Media.DATE_TAKEN);

                int dataColumn = cur.getColumnIndex(
                        MediaStore.Video.Media.DATA);

                int bucketIdColumn = cur.getColumnIndex(
                        MediaStore.Video.Media.BUCKET_ID);

                do {

                    bucket = cur.getString(bucketColumn);
                    date = cur.getString(dateColum);
                    data = cur.getString(dataColumn);
                    id = cur.getInt(bucketIdColumn);
                    if (bucket != null && bucket.length() > 0) {
                        PhotoGallery photoGallery = new PhotoGallery();
                        photoGallery.setBucketId(id);
                        photoGallery.setBucketName(bucket);
                        // getString on the DATE_TAKEN column gives the raw millisecond count as
                        // text, not a formatted date.
                        photoGallery.setDateTaken(date);
                        photoGallery.setData(data);
                        // Runs one more query per album to count its photos by bucket name, so N
                        // albums cost N+1 queries; buckets that share a display name each get the
                        // same combined count.
                        photoGallery.setTotalCount(photoCountByAlbum(bucket));
                        photoAlbums.add(photoGallery);
                        Log.v("ListingImages", " bucket=" + bucket
                                + "  date_taken=" + date+ "  _data=" + data + " bucket_id=" + id);
                    }

                } while (cur.moveToNext());
            }
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }

        return photoAlbums;
    }
    List<VideoItem> videoItemByAlbum;
    /**
     * Matches the bucket name exactly, newest first. If no row matches, the list is empty.
     */
    public List<VideoItem> getVideoByAlbum(String bucketName) {
        Cursor mVideoCursor;
        // The field gets a new list on each call, so the returned list is the one this call
        // filled.
        videoItemByAlbum = new ArrayList<VideoItem>();
        try {
            String orderBy = MediaStore.Video.Media.DATE_TAKEN;
            // The bucket name is passed as a selection argument rather than spliced into the SQL,
            // so quotes in an album name need no escaping.
            String searchParams =
                    MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + " = ?";
            final String[] PROJECTION_BUCKET = {
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION};

            mVideoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION_BUCKET,
                    searchParams,
                    new String[]{bucketName}, orderBy + " DESC");
            if(mVideoCursor!=null){

                if(mVideoCursor.moveToFirst()) {

                    int titleColum = mVideoCursor.getColumnIndex(
                            MediaStore.Video.Media.DISPLAY_NAME);

                    int dataColumn = mVideoCursor.getColumnIndex(
                            MediaStore.Video.Media.DATA);

                    int durationcolumn = mVideoCursor.getColumnIndex(
                            MediaStore.Video.Media.DURATION);

                    // Only display name, path and duration are copied; _ID and DATE_TAKEN are
                    // projected, but each item's ID and date stay unset.
                    do {

                        String data = mVideoCursor.getString(dataColumn);
                        String title = mVideoCursor.getString(titleColum);
                        String duration = mVideoCursor.getString(durationcolumn);
                        VideoItem albumVideo = new VideoItem();
                        albumVideo.setDISPLAY_NAME(title);
                        albumVideo.setDATA(data);
                        albumVideo.setDURATION(duration);
                        videoItemByAlbum.add(albumVideo);
                    } while (mVideoCursor.moveToNext());
                }
                mVideoCursor.close();
            }
        }catch (Exception e){
            // Any exception is printed and swallowed; items added before it stay in the returned
            // list.
            e.printStackTrace();
        }

        return videoItemByAlbum;
    }
    /**
     * Counts images whose bucket display name equals bucketName by querying with a null projection
     * and reading the cursor's row count. Any exception, including one raised by calling getCount
     * on a null cursor, leaves the result at 0.
     */
    private int photoCountByAlbum(String bucketName){
        Cursor mPhotoCursor;
        int count=0;
        try {
            String searchParams =
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";

            mPhotoCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    searchParams,
                    new String[]{bucketName}, MediaStore.Images.Media.DATE_TAKEN + " DESC");

             count = mPhotoCursor.getCount();
            mPhotoCursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }
    //Images By Albumsname
    List<PhotoGallery> albumPhotos;
    /**
     * In each returned item, the bucketName field holds the file's display name. With no match,
     * the list is empty, as in getVideoByAlbum.
     */
    public List<PhotoGallery> getImageByAlbum(String bucketName) {
        Cursor mPhotoCursor;
        // Rows arrive newest first by DATE_TAKEN and are copied in that order.
        albumPhotos = new ArrayList<PhotoGallery>();
        try {
            String searchParams =
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
            final String[] PROJECTION_BUCKET = {
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.DATA};

            mPhotoCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION_BUCKET,
                    searchParams,
                    new String[]{bucketName}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if(mPhotoCursor!=null){
                if(mPhotoCursor.moveToFirst()) {
                    int titleColum = mPhotoCursor.getColumnIndex(
                            MediaStore.Images.ImageColumns.DISPLAY_NAME);

                    int dateColum = mPhotoCursor.getColumnIndex(
                            MediaStore.Images.ImageColumns.DATE_TAKEN);

                    int dataColumn = mPhotoCursor.getColumnIndex(
                            MediaStore.Images.ImageColumns.DATA);

                    do {
                        // DATE_TAKEN is read with getString, so dateTaken holds the millisecond
                        // count as text.
                        String date = mPhotoCursor.getString(dateColum);
                        String data = mPhotoCursor.getString(dataColumn);
                        String title = mPhotoCursor.getString(titleColum);
                        PhotoGallery albumPhoto = new PhotoGallery();
                        albumPhoto.setBucketName(title);
                        albumPhoto.setDateTaken(date);
                        albumPhoto.setData(data);
                        albumPhotos.add(albumPhoto);
                    } while (mPhotoCursor.moveToNext());
                }
                mPhotoCursor.close();
            }
        }catch (Exception e){
            // Exceptions are printed and swallowed; photos added before the failure are still
            // returned.
            e.printStackTrace();
        }

        return albumPhotos;
    }

}
