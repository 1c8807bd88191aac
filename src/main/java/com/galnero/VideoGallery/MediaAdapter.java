/*
 * Feeds a RecyclerView gallery from a list of MediaListItem objects. Each row maps to one of four
 * holders: a placeholder when the list is empty, an ad row at position 0, a date heading, or a
 * media thumbnail card. While mWithHeader is true, getItemCount and getItemViewType reserve row 0,
 * and getItemPosition shifts every later row back by one to reach the list index.
 * onCreateViewHolder picks the layout from the view type, and onBindViewHolder fills it by
 * checking the holder's class. The click listener must be set before holders are created, since it
 * is attached only at creation.
 */
package com.galnero.VideoGallery;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Length in milliseconds of both row animations.
     */
    private static final int FADE_DURATION = 1000;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Shares the value 2 with TYPE_FOOTER, so the header position reported by getItemViewType is
     * created as an ad row.
     */
    private static final int TYPE_AD = 2;
    /**
     * Kept apart from the item type constants in MediaListItem (0 and 1), so the empty placeholder
     * cannot collide with them.
     */
    private static final int TYPE_EMPTY = 1000;
    public static Glide glid;
    /**
     * One Bundle handed to every bound media holder, so all cards share the same instance.
     */
    Bundle bundle = new Bundle();
    private List<MediaListItem> videoList;
    private Context context;
    private View.OnClickListener mOnClickListener;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * When true, row 0 is reserved and list indices are offset by one.
     */
    private boolean mWithHeader = true;
    private boolean mWithFooter;
    private String album_name;
    private int days;
    /**
     * Scratch field reassigned on each media bind; it carries nothing between calls.
     */
    private String name;

    public MediaAdapter(List<MediaListItem> videoList, Context context) {

        this.videoList = videoList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks in order: an empty list gives TYPE_EMPTY, row 0 with the header on gives 2, and
        // any other row asks the item at its shifted index; with three items, row 0 is the ad and
        // row 2 reads list index 1.
        return videoList.size() == 0 ? TYPE_EMPTY : mWithHeader && isPositionHeader(position) ? TYPE_FOOTER : videoList.get(getItemPosition(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;
        // create a new view
        if (viewType == TYPE_EMPTY) {
            vh = new emptyView(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.emptyview, viewGroup, false));
        } else if (viewType == MediaListItem.TYPE_DATE) {
            vh = new headView(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.home_header, viewGroup, false));
        } else if (viewType == TYPE_AD) {
            vh = new adView(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adview, viewGroup, false));
        } else {
            // Any other type, including TYPE_GENERAL, becomes a media card; the holder is stored
            // as the view's tag so a click listener can recover it from the clicked view.
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.media_item, viewGroup, false);
            vh = new VideoViewHolder(itemView);
            itemView.setTag(vh);
            // Read only here at creation, so a listener set later reaches only cards created
            // afterwards.
            itemView.setOnClickListener(mOnClickListener);
        }


        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {


        // Empty and ad rows need no binding, because the ad starts loading in its holder's
        // constructor.
        if (viewHolder instanceof emptyView) {


        } else if (viewHolder instanceof adView) {

        } else if (viewHolder instanceof headView) {
            // Assumes that the item behind a date-type row is a DateItem.
            DateItem dateItem = (DateItem) videoList.get(getItemPosition(i));
            // The label depends on age in days: 0 and 1 prefix today or yesterday to the date, 2
            // to 6 (and anything below 0) show only the date, and 7 or more show the count, e.g.
            // 10 becomes "10" followed by the daysago string.
            if (dateItem.getDays() == 0) {
                ((headView) viewHolder).vName
                        .setText(context.getString(R.string.today) + dateItem.getDate());

            } else if (dateItem.getDays() == 1) {
                ((headView) viewHolder).vName
                        .setText(context.getString(R.string.yesterday) + dateItem.getDate());

            } else if (dateItem.getDays() <= 6) {
                ((headView) viewHolder).vName
                        .setText( dateItem.getDate() + "");

            } else {
                ((headView) viewHolder).vName
                        .setText(dateItem.getDays() + context.getString(R.string.daysago));

            }

        } else {
            // Any other holder is a media card, so the item is cast to VideoItem.
            final VideoItem mediaObject = (VideoItem) videoList.get(getItemPosition(i));

            name = mediaObject.getDISPLAY_NAME();
            // Names over 25 characters are cut to the first 25 plus two dots, so a 30-character
            // name shows 27 characters; a null name leaves the view's existing text untouched.
            if (name != null) {
                if (name.length() > 25) {
                    ((VideoViewHolder) viewHolder).vName
                            .setText(name.substring(0, 25) + "..");
                } else {
                    ((VideoViewHolder) viewHolder).vName
                            .setText(name);

                }
            }

            if (MediaListItem.VIDEO.equals(mediaObject.getMIME_TYPE())) {
                ((VideoViewHolder) viewHolder).vPlayIcon.setVisibility(View.VISIBLE);
                ((VideoViewHolder) viewHolder).vMediaTime.setVisibility(View.VISIBLE);
                ((VideoViewHolder) viewHolder).vMediaTime.setText(Util.getDurationMark(mediaObject.getDURATION()));
            } else {
                ((VideoViewHolder) viewHolder).vPlayIcon.setVisibility(View.INVISIBLE);
                ((VideoViewHolder) viewHolder).vMediaTime.setVisibility(View.INVISIBLE);
                ((VideoViewHolder) viewHolder).vMediaTime.setText("");
            }
            ((VideoViewHolder) viewHolder).vDetails
                    .setTag(mediaObject);
            ((VideoViewHolder) viewHolder).vImage.setImageResource(R.color.cardview_dark_background);
            ((VideoViewHolder) viewHolder).vFilePath = mediaObject.getDATA();
            ((VideoViewHolder) viewHolder).context = context;
            ((VideoViewHolder) viewHolder).b = bundle;
            ((VideoViewHolder) viewHolder).position = i;
            // Loads the file at the item's data path, center-cropped, and shows the dark card
            // color until it arrives; the position stored above is the adapter row, not the list
            // index.
            GlideApp.with(context)
                    .load(mediaObject.getDATA())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.color.cardview_dark_background)
                    .into(((VideoViewHolder) viewHolder).vImage);
            // Restarts the grow-in animation on every bind, including when a recycled card scrolls
            // back into view.
            setScaleAnimation(((VideoViewHolder) viewHolder).vImage);
        }

    }

    private void setScaleAnimation(View view) {

        // Grows both axes from 0 to full size over FADE_DURATION ms, pivoting at the view's center
        // (0.5 of its own width and height).
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
    private void setFadeAnimation(View view) {
        // Alpha goes from fully transparent to opaque over the same duration.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);


    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row for the placeholder; otherwise the header adds one,
        // so 5 items give 6 rows.
        return videoList.size() == 0 ? 1 : mWithHeader ? videoList.size() + 1 : videoList != null ? videoList.size() : 0;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position) {
        // True only for the last row as counted by getItemCount.
        return position == (getItemCount() - 1);
    }

    public void setOnClickListener(View.OnClickListener lis) {
        this.mOnClickListener = lis;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener scrollListener) {

        mOnScrollListener = scrollListener;


    }

    public void setData(List<MediaListItem> videoItemList) {
        // Swaps the list reference only; the RecyclerView redraws after the caller sends a notify
        // call.
        videoList = videoItemList;
    }

    private int getItemPosition(int position) {
        // Maps an adapter row to a list index; with the header on, row 4 reads index 3.
        return mWithHeader ? position - 1 : position;
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder


    public class emptyView extends RecyclerView.ViewHolder {
        protected int position;
        protected Context context;

        public emptyView(View v) {
            super(v);


        }

    }

    public class footer extends RecyclerView.ViewHolder {
        protected int position;
        protected Context context;

        public footer(View v) {
            super(v);


        }

    }

    public class adView extends RecyclerView.ViewHolder {
        protected int position;
        protected TextView vName;
        protected Context context;
        protected Bundle b;

        public adView(View v) {
            super(v);
            vName = v.findViewById(R.id.gallery_title);

            // The ad request is built and loaded once, when the holder is created, not on each
            // bind; the listener is attached right after loadAd.
            final NativeExpressAdView adView = v.findViewById(R.id.adView);
            AdRequest request = new AdRequest.Builder()
                    .build();

            adView.loadAd(request);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad view is shown only after content arrives.
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A failed load removes the ad from layout, so the row takes no space.
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClosed() {

                    super.onAdClosed();
                    // Closing the ad also removes it from layout.
                    adView.setVisibility(View.GONE);
                }
            });

        }

    }

    public class headView extends RecyclerView.ViewHolder {
        protected int position;
        protected TextView vName;
        protected Context context;
        protected Bundle b;

        public headView(View v) {
            super(v);
            vName = v.findViewById(R.id.gallery_title);

        }

    }


    /**
     * Holder for a media card: the constructor only looks up the views, and onBindViewHolder fills
     * in the other fields.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {


        private TextView vName, vMediaTime;
        private ImageView vImage, vPlayIcon;
        private TextView vDetails;
        private String vFilePath;
        private Bundle b;
        protected int position;
        protected Context context;

        public VideoViewHolder(View v) {
            super(v);
            vName = v.findViewById(R.id.media_name);
            vImage = v.findViewById(R.id.media_img_bck);
            vDetails = v.findViewById(R.id.media_details);
            vPlayIcon = v.findViewById(R.id.play_icon);
            vMediaTime = v.findViewById(R.id.media_time);

        }

        public void clearAnimation()
        {
            // Stops the scale animation that setScaleAnimation started on the thumbnail.
            vImage.clearAnimation();
        }

    }
}
