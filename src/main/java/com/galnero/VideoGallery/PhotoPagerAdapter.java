/*
 * Supplies ViewPager with one ImageView per PhotoGallery in the given list. instantiateItem builds
 * the view, starts the image load, adds the view to the container and returns it as the page key.
 * isViewFromObject and destroyItem rely on that key being the view itself.
 */
package com.galnero.VideoGallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One full-screen page a photo, its file shown through GlideApp.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<PhotoGallery> photos;

    public PhotoPagerAdapter(Context context, List<PhotoGallery> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the view returned by instantiateItem, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // Glide loads from the file path string and scales the image to fit inside the view,
        // keeping its aspect ratio.
        GlideApp.with(context)
                .load(photos.get(position).getData())
                .fitCenter()
                .into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem added, so removing it undoes that call.
        container.removeView((View) object);
    }
}
