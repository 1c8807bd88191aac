/*
 * Full-screen photo viewer. It receives a list of PhotoGallery items in the "Album" extra and a
 * 1-based "position" extra and shows them in a ViewPager with a depth transition. The toolbar
 * title and the share and use-as actions follow the page on screen. onCreate must read the list
 * before the adapter, the title and the menu actions use it. The menu handlers reach the current
 * item only through pageIndex, which is updated by the page listener and by nothing else.
 */
package com.galnero.VideoGallery;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.galnero.VideoGallery.Animation.DepthPageTransformer;

import java.util.List;

public class PhotoPager extends AppCompatActivity {

    private static  String TAG = "PhotoPager";
    private ActionBar actionBar;
    private Toolbar toolbar;

    /**
     * Index of the page last reported as selected; share and use-as read imagelist at this index,
     * and it starts at 0.
     */
    private int pageIndex;
    private PhotoPagerAdapter pagerAdapter;
    private ViewPager pager;
    private String album = null;
    private List<PhotoGallery> imagelist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This changes the memory limits of the app-wide Glide instance, not only this screen's
        // loads, and nothing here lowers them again.
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
        toolbar.bringToFront();
        toolbar.setNavigationIcon(R.drawable.ic_action_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The caller must put the list under "Album"; the log below calls size on it straight
        // away.
        imagelist = getIntent().getParcelableArrayListExtra("Album");
        pager = findViewById(R.id.photoPager);

        pagerAdapter = new PhotoPagerAdapter(this, imagelist);

        Log.d(TAG, "Gallery Size is:"+ imagelist.size());
        pager.setPageTransformer(true, new DepthPageTransformer());
        // Keeps three pages on each side of the current one alive, so nearby photos stay loaded
        // while swiping.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge of the scroll, so the title changes on
                // every scroll callback; position 2 in a list of 10 shows "3 of 10".
                toolbar.setTitle(position+1 +" of "+imagelist.size());
            }

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The position extra is 1-based: 5 opens index 4, and a missing extra gives -1, which
        // ViewPager clamps to the first page. The listener is registered first, so the jump to the
        // starting page can update pageIndex.
        pager.setCurrentItem(getIntent().getIntExtra("position",0)-1);
        fullScreen();

    }

    /**
     * Flips the hide-navigation, fullscreen and immersive-sticky flags with XOR against the decor
     * view's current flags, so a flag already set is cleared and a second call restores the
     * starting state. Each flag is touched only on an SDK level that has it.
     */
    public void fullScreen(){
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility(); /* get the current layout modes */
        int newUiOptions = uiOptions;
        isImmersiveModeEnabled();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions); /* set the new layout modes */
    }

    private boolean isImmersiveModeEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_pager, menu);
        return true;
    }

    /**
     * Both actions act on the item at pageIndex: its file path gives the MIME type through
     * StringUtils, and its URI is the content shared or attached. Every item id, handled or not,
     * returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_share:
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType(StringUtils.getMimeType(imagelist.get(pageIndex).getData()));
                share.putExtra(Intent.EXTRA_STREAM, imagelist.get(pageIndex).getUri());
                startActivity(Intent.createChooser(share, getString(R.string.send_to)));
                break;

            case R.id.action_use_as:
                Intent use_as = new Intent(Intent.ACTION_ATTACH_DATA);
                use_as.setDataAndType(imagelist.get(pageIndex).getUri(), StringUtils.getMimeType(imagelist.get(pageIndex).getData()));
                startActivity(Intent.createChooser(use_as, getString(R.string.use_as)));
                break;

        }
        return true;
    }

}
