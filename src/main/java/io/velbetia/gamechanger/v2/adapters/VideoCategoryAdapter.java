/*
 * Shows a list of videos as cards, either the compact horizontal card, capped at ten items, or the
 * full video item layout. The mode is fixed at construction and applies to every card. Binding
 * fills the title, duration, release date, optional section label, a play or padlock icon from the
 * entitlement check, and a 600-wide thumbnail. Taps go to the ClickListener's VideoClicked; in
 * VideoAdapterV2 that listener is the category row holder, which forwards them onward.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.VideoUtil;

import java.util.List;

public class VideoCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "VideoCategoryAdapter";
    private static final int HORIZONTAL_MAX = 10;
    /**
     * The list reference is stored as passed, so items beyond the horizontal cap stay in it and
     * are simply not shown.
     */
    private List<VideoData> mData;
    private Context mContext;
    private ClickListener mCallback;
    private boolean isHorizontalList;

    public VideoCategoryAdapter(Context context, List<VideoData> data, ClickListener callback, boolean isHorizontalList){
        this.mContext = context;
        this.mCallback = callback;
        this.mData = data;
        this.isHorizontalList = isHorizontalList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The adapter has a single view type, so the layout depends only on the mode chosen in the
        // constructor.
        View view = inflater.inflate(isHorizontalList ? R.layout.v2_video_item_horizontal : R.layout.v2_video_item,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
        itemViewHolder.bind(mData.get(position));
    }


    /**
     * Horizontal mode caps the count: 14 videos give 10 and 7 give 7. Only the vertical branch
     * treats a null list as 0.
     */
    @Override
    public int getItemCount() {
        // Horizontal lists show at most HORIZONTAL_MAX items
        if(isHorizontalList){
            if(this.mData.size() >= HORIZONTAL_MAX){
                return HORIZONTAL_MAX;
            }else{
                return this.mData.size();
            }
        }else {
            if (mData != null) {
                return mData.size();
            } else {
                return 0 ;
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView duration;
        AppCompatImageView image;
        AppCompatImageView icon;
        AppCompatTextView title;
        AppCompatTextView date;
        AppCompatTextView category;
        View membershipIndicator;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            duration = itemView.findViewById(R.id.video_item_duration);
            image = itemView.findViewById(R.id.video_item_image);
            icon = itemView.findViewById(R.id.video_item_icon);
            date = itemView.findViewById(R.id.video_item_date);
            title = itemView.findViewById(R.id.video_item_title);
            category = itemView.findViewById(R.id.video_item_category);
            membershipIndicator = itemView.findViewById(R.id.membership_indicator);
        }

        public void bind(VideoData video){

            title.setText(video.getMetaData().getTitle());

            // Cleared when missing so a recycled card does not keep the previous video's duration.
            if(video.getMetaData().getVideoDuration() != null) {
                duration.setText(DateUtil.formatDuration(video.getMetaData().getVideoDuration().intValue()));
            } else {
                duration.setText("");
            }
            date.setText(DateUtil.formatVideoDate(mContext, video.getPublicationData().getReleaseFrom()));

            // The label appears only when a section name has been set on the video, for example by
            // VideoAdapterV2's category row; otherwise GONE removes it from the layout.
            if(video.getSectionName() != null) {
                category.setText(video.getSectionName());
                category.setVisibility(View.VISIBLE);
            }else{
                category.setVisibility(View.GONE);
            }
            // The entitlement result picks the icon and is captured by the click listener below
            // for logging.
            boolean videoUnlocked = VideoUtil.checkVideoEntitlements(mContext, video,null);
            if(videoUnlocked){
                icon.setImageResource(R.drawable.ic_video_play);
            }else{
                icon.setImageResource(R.drawable.icon_padlock);
            }

            // The thumbnail width is requested by appending /width/600 to the URL path.
            Glide.with(mContext)
                    .load(video.getMediaData().getThumbnailUrl() + "/width/600")
                    .into(image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG,"Video Unlocked = "+videoUnlocked);
                    // The listener is rebuilt on each bind, so a recycled card reports the video
                    // it currently shows.
                    mCallback.VideoClicked(video);
                }
            });

        }
    }


    public interface ClickListener {
        void VideoClicked(VideoData video);
    }
}
