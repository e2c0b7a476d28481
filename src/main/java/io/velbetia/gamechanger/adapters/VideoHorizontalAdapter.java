/*
 * Fills one horizontal carousel with video cards taken from a VideoSection's item list. Flags
 * fixed at construction (the portrait resource, featured and alternate colour) decide which card
 * layout is inflated, how many items are shown, the card colours and the thumbnail width. Each
 * card tap goes to the HorizTabListener, which in VideoAdapter is the carousel row holder
 * forwarding to the screen's listener.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivolix.paymentsdk.models.CurrentCustomerSession;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.VideoUtil;

import java.util.List;

public class VideoHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "VideoHorizontalAdapter";

    private Context mContext;
    private List<VideoData> mData;
    private HorizTabListener mCallback;
    private int layoutId;
    private boolean isPortrait = false;
    private boolean isFeatured;
    private boolean alternateColor;
    private CurrentCustomerSession currentCustomerSession;
    private VideoSection section;

    public VideoHorizontalAdapter(Context context, VideoSection videoSection, HorizTabListener callback, boolean featured, boolean alternate) {
        mContext = context;
        mCallback = callback;
        section = videoSection;
        // The section's item list may be null, which getItemCount treats as no items.
        mData = videoSection.getItemData();
        this.isFeatured = featured;
        this.alternateColor = alternate;
        isPortrait = mContext.getResources().getBoolean(R.bool.video_views_portrait);
        // Captured once here; every card's entitlement check in this adapter uses this session.
        currentCustomerSession = LoginManager.getInstance(mContext).getAuthMethod().getCurrentCustomerSession();
    }

    // Inflate correct ViewHolders
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Portrait wins over featured, so the featured layout appears only when the portrait flag
        // is false; the layout id is recomputed on each call and all positions share one view
        // type.
        View item;
        if (isPortrait) {
            layoutId = R.layout.video_item_horizontal_portrait;
        } else {
            if (isFeatured) {
                layoutId = R.layout.video_item_horizontal_featured;
            } else {
                layoutId = R.layout.video_item_horizontal;
            }
        }
        item = inflater.inflate(layoutId, parent, false);
        return new ItemViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ((ItemViewHolder)holder).bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Null data gives 0; featured carousels show every item; otherwise the count is capped at
        // the video_max_horizontal resource, so with 12 items and a cap of 8 only positions 0 to 7
        // are ever bound, while 5 items give 5.
        if (mData != null) {
            if (isFeatured) {
                return mData.size();
            } else {
                if (mData.size() < mContext.getResources().getInteger(R.integer.video_max_horizontal)) {
                    return mData.size();
                } else {
                    return mContext.getResources().getInteger(R.integer.video_max_horizontal);
                }
            }
        } else {
            return 0;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        LinearLayout container;
        AppCompatImageView image, icon;
        AppCompatTextView duration, date, category, title;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;

            container = itemView.findViewById(R.id.video_item_details_container);
            duration = itemView.findViewById(R.id.video_item_duration);
            image = itemView.findViewById(R.id.video_item_image);
            icon = itemView.findViewById(R.id.video_item_icon);
            date = itemView.findViewById(R.id.video_item_date);
            category = itemView.findViewById(R.id.video_item_category);
            title = itemView.findViewById(R.id.video_item_title);
        }

        public void bind(VideoData videoData) {

            // Non-featured cards set their colours on every bind, alternate or standard, so a
            // recycled card always gets this carousel's scheme; featured cards keep the colours
            // from their layout.
            if (!isFeatured) {
                if (alternateColor) {
                    container.setBackgroundColor(mContext.getResources().getColor(R.color.video_item_background_alternate));
                    date.setTextColor(mContext.getResources().getColor(R.color.video_item_text_alternate));
                    category.setTextColor(mContext.getResources().getColor(R.color.video_item_info_alternate));
                    title.setTextColor(mContext.getResources().getColor(R.color.video_item_text_alternate));
                } else {
                    container.setBackgroundColor(mContext.getResources().getColor(R.color.video_item_background));
                    date.setTextColor(mContext.getResources().getColor(R.color.video_item_text));
                    category.setTextColor(mContext.getResources().getColor(R.color.video_item_info));
                    title.setTextColor(mContext.getResources().getColor(R.color.video_item_text));
                }
            }

            // Entitled videos get the play icon, others the padlock, using the session captured in
            // the constructor.
            boolean videoEntitled =
                    VideoUtil.checkVideoEntitlements(mContext, videoData, currentCustomerSession);

            if (videoEntitled) {
                icon.setImageResource(R.drawable.ic_video_play);
            } else {
                icon.setImageResource(R.drawable.icon_padlock);
            }

            title.setText(videoData.getMetaData().getTitle());
            // Blank when absent so a recycled card does not show an old duration.
            if (videoData.getMetaData().getVideoDuration() != null) {
                duration.setText(DateUtil.formatDuration(videoData.getMetaData().getVideoDuration()));
            } else {
                duration.setText("");
            }
            date.setText(DateUtil.formatVideoDate(mContext, videoData.getPublicationData().getReleaseFrom()));
            if (videoData.getSectionName() != null) {
                category.setVisibility(View.VISIBLE);
                category.setText(videoData.getSectionName());
            } else {
                category.setVisibility(View.GONE);
            }

            // Featured cards request 1200-pixel-wide thumbnails and others 600, by appending the
            // suffix to the thumbnail URL.
            String imageSize = "/width/600";
            if (isFeatured) {
                imageSize = "/width/1200";
            }

            Log.d(TAG, "VIDEO IMAGE SIZE = " + imageSize);

            Glide.with(mContext)
                    .load(videoData.getMediaData().getThumbnailUrl() + imageSize)
                    .into(image);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the thumbnail view and the video of this card to the carousel's
                    // listener.
                    mCallback.onHorizontalItemClicked(image, videoData);
                }
            });
        }
    }

    /**
     * Receives taps on carousel cards.
     */
    public interface HorizTabListener {
        void onHorizontalItemClicked(View view, VideoData videoData);
    }
}
