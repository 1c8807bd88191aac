/*
 * Shows one list of all the device's videos and photos, grouped by day. onCreate builds the
 * adapter and the RecyclerView. It then loads at once if reading storage is already allowed, or
 * asks for that permission, in which case onRequestPermissionsResult loads once it is granted.
 * load merges both MediaQuery results, sorts them newest first and puts a DateItem before each
 * day. A click reads the VideoItem tagged on the row, and open sends it to a video player or to
 * PhotoPager.
 */
package com.galnero.VideoGallery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The launcher: every video and photo on the device, newest day first, under date headers.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code checked in onRequestPermissionsResult. MainActivityTest passes the literal 1.
     */
    private static final int REQUEST_READ_STORAGE = 1;
    private MediaQuery mediaQuery;
    private MediaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaQuery = new MediaQuery(this);
        adapter = new MediaAdapter(new ArrayList<MediaListItem>(), this);
        // Set before any row is built: MediaAdapter reads the listener when it creates a row.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each media row carries its VideoItem as the tag of its media_details view. The
                // cast relies on that tag being present on every clicked row.
                open((VideoItem) v.findViewById(R.id.media_details).getTag());
            }
        });
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Until the permission is granted the adapter keeps the empty list it was built with.
            load();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or the empty result array a cancelled request delivers, leaves the list empty
        // and asks no further.
        if (requestCode == REQUEST_READ_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            load();
        }
    }

    /**
     * Videos and photos together, newest day first, a DateItem before the first item of each day.
     */
    private void load() {
        // Copied into a new ArrayList so the photos can be appended to it.
        List<VideoItem> media = new ArrayList<>(mediaQuery.getAllVideo());
        media.addAll(mediaQuery.getAllPhoto());
        Collections.sort(media, new Comparator<VideoItem>() {
            @Override
            public int compare(VideoItem a, VideoItem b) {
                // Dates are "yyyy-MM-dd" strings, so text order is day order, and comparing b to a
                // makes it newest first. Collections.sort is stable, so items of one day keep
                // their query order, with videos ahead of photos.
                return b.getDATE().compareTo(a.getDATE());
            }
        });
        List<MediaListItem> items = new ArrayList<>();
        // Starting at null makes the first item always get a header.
        String day = null;
        for (VideoItem item : media) {
            // Each day's items are adjacent after sorting, so every day gets exactly one header.
            // Example: dates today, today, 8 days ago produce header, item, item, header, item.
            if (!item.getDATE().equals(day)) {
                day = item.getDATE();
                items.add(new DateItem(day, item.getDAYS()));
            }
            items.add(item);
        }
        adapter.setData(items);
        // The whole list is replaced, so every row is rebound.
        adapter.notifyDataSetChanged();
    }

    /**
     * A video goes to a player; a photo opens PhotoPager on the photos of its folder.
     */
    private void open(VideoItem item) {
        if (MediaListItem.VIDEO.equals(item.getMIME_TYPE())) {
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(item.getUri(), MediaListItem.VIDEO);
            startActivity(view);
            return;
        }
        // MediaStore names a photo's bucket after the folder the file lies in.
        List<PhotoGallery> album = mediaQuery.getImageByAlbum(
                Util.getFileName(Util.getFilePathDir(item.getDATA())));
        // The bucket name is the file's folder name: "/sdcard/DCIM/photo.jpg" gives directory
        // "/sdcard/DCIM" and so "DCIM". PhotoPager treats position as one-based, so a match at
        // index i gives i + 1, and 0 remains when the path is not in the album. The loop never
        // stops early, so a later duplicate path wins.
        int position = 0;
        for (int i = 0; i < album.size(); i++) {
            if (album.get(i).getData().equals(item.getDATA())) {
                position = i + 1;
            }
        }
        Intent pager = new Intent(this, PhotoPager.class);
        // putParcelableArrayListExtra takes an ArrayList, so the query's List is copied into one.
        // Each element is then written through writeToParcel.
        pager.putParcelableArrayListExtra("Album", new ArrayList<>(album));
        pager.putExtra("position", position);
        startActivity(pager);
    }
}
