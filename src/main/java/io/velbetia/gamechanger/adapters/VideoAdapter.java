/*
 * Builds a vertical video listing from rows appended one at a time: horizontal carousels of a
 * section, title headers with an optional sponsor, single video cards, and empty-section
 * placeholders. Each add method appends the row object to one shared list and records its index in
 * the set for that row kind. getItemViewType looks a position up in those sets, and
 * onCreateViewHolder and onBindViewHolder use the result to inflate and fill the matching holder.
 * Carousel rows nest a VideoHorizontalAdapter whose item clicks are forwarded, like card clicks
 * and sponsor logo taps, to the VideoListListener given at construction.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivolix.paymentsdk.models.CurrentCustomerSession;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.VideoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "VideoAdapter";

    /**
     * View type codes returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    private static final int TYPE_HORIZONTAL = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_EMPTY_SECTION = 3;

    private Context mContext;
    /**
     * Holds mixed row objects (a VideoSection, a String title, a VideoData or Boolean false); what
     * each entry is depends only on which index set holds its position.
     */
    private List<Object> mData = new ArrayList<>();
    private VideoListListener mCallback;
    private boolean isPortrait = false;
    private CurrentCustomerSession currentCustomerSession;

    /**
     * Each set holds list indices of one row kind; every add method puts its new index into
     * exactly one set, and since rows are only appended and never removed, a position keeps its
     * kind.
     */
    private TreeSet<Integer> TYPE_HORIZONTAL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_EMPTY_SECTION_SET = new TreeSet<>();

    public VideoAdapter(Context context, VideoListListener callback) {
        mContext = context;
        mCallback = callback;
        // Read once here, so this adapter keeps the card layout chosen at construction even if the
        // resource would resolve differently later.
        isPortrait = mContext.getResources().getBoolean(R.bool.video_views_portrait);
        currentCustomerSession = LoginManager.getInstance(mContext).getAuthMethod().getCurrentCustomerSession();
    }

    /**
     * The new row's index is the size after adding minus one, so the third row added gets index 2;
     * every add refreshes the whole list with notifyDataSetChanged.
     */
    public void addHorizontal(VideoSection section) {
        mData.add(section);
        TYPE_HORIZONTAL_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addHeader(String title) {
        mData.add(title);
        TYPE_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addItem(VideoData videoData) {
        mData.add(videoData);
        TYPE_ITEM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The false value only gives the placeholder row a slot in the list; binding reads nothing
     * from it.
     */
    public void addEmptySection() {
        mData.add(false);
        TYPE_EMPTY_SECTION_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    // Inflate correct ViewHolders
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is the code produced by getItemViewType for the position being created.
        switch (viewType) {
            case TYPE_EMPTY_SECTION:
                View emptySectionItem = inflater.inflate(R.layout.video_empty_category, parent, false);
                return new EmptyViewHolder(emptySectionItem);
            case TYPE_ITEM:
                View item;
                // The boolean resource flag picks between the portrait and the standard card
                // layout for single video rows.
                if (isPortrait) {
                    item = inflater.inflate(R.layout.video_item_portrait, parent, false);
                } else {
                    item = inflater.inflate(R.layout.video_item, parent, false);
                }
                return new ItemViewHolder(item);
            case TYPE_HEADER:
                View headerItem = inflater.inflate(R.layout.video_header, parent, false);
                return new HeaderViewHolder(headerItem);
            case TYPE_HORIZONTAL:
                View horizontalItem = inflater.inflate(R.layout.video_horizontal, parent, false);
                return new HorizontalViewHolder(horizontalItem);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The casts hold because the holder kind and the stored object were recorded by the same
        // add call, so a TYPE_HEADER position always holds a String and a TYPE_ITEM position a
        // VideoData.
        switch (holder.getItemViewType()) {
            // The placeholder layout shows fixed content and needs no data.
            case TYPE_EMPTY_SECTION:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case TYPE_ITEM:
                ItemViewHolder videoItemHolder = (ItemViewHolder) holder;
                videoItemHolder.bind((VideoData) mData.get(position));
                break;
            case TYPE_HEADER:
                HeaderViewHolder headerItemHolder = (HeaderViewHolder) holder;
                headerItemHolder.bind((String) mData.get(position));
                break;
            case TYPE_HORIZONTAL:
                HorizontalViewHolder horizontalItemHolder = (HorizontalViewHolder) holder;
                horizontalItemHolder.bind((VideoSection) mData.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each index sits in only one set, so the order of these checks does not change the
        // result.
        if (TYPE_HORIZONTAL_SET.contains(position)) {
            return TYPE_HORIZONTAL;
        } else if (TYPE_HEADER_SET.contains(position)) {
            return TYPE_HEADER;
        } else if (TYPE_ITEM_SET.contains(position)) {
            return TYPE_ITEM;
        } else if (TYPE_EMPTY_SECTION_SET.contains(position)) {
            return TYPE_EMPTY_SECTION;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Row holder for a whole carousel; it implements HorizTabListener so the nested adapter
     * reports item clicks to it.
     */
    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements VideoHorizontalAdapter.HorizTabListener {

        RecyclerView recycler;

        public HorizontalViewHolder(@NonNull View itemView) {
            super(itemView);

            recycler = (RecyclerView) itemView.findViewById(R.id.video_horizontal_recycler);
        }

        public void bind(VideoSection section) {
            // A fresh nested adapter is built on every bind so a recycled row shows the new
            // section's items; featured and alternate are both false, giving the standard card
            // layout and default colours.
            VideoHorizontalAdapter horizontalAdapter = new VideoHorizontalAdapter(mContext, section,
                    HorizontalViewHolder.this, false, false);
            // LinearSnapHelper.attachToRecyclerView throws IllegalStateException when the
            // RecyclerView already has an OnFlingListener, and a recycled row still holds the snap
            // helper from its previous bind, so the listener is cleared first.
            RecyclerView.OnFlingListener oFL = null;
            recycler.setOnFlingListener(oFL);
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(recycler);
            recycler.setAdapter(horizontalAdapter);
            // Horizontal, not reversed, so items run left to right in list order.
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

        @Override
        public void onHorizontalItemClicked(View view, VideoData videoData) {
            // Passes the clicked thumbnail view and its video straight to the screen's listener.
            mCallback.onVideoItemClicked(view, videoData);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView titleText;

        LinearLayout sponsorContainer;
        AppCompatImageView sponsorLogo;
        AppCompatTextView sponsorSupportingText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.video_header_title);

            sponsorContainer = itemView.findViewById(R.id.sponsor_container);
            sponsorSupportingText = itemView.findViewById(R.id.sponsor_supporting_text);
            sponsorLogo = itemView.findViewById(R.id.sponsor_logo);
        }

        /**
         * Sets the title, then looks up the sponsor placement keyed "videoListing_App"; only the
         * first sponsor of a placement whose active value is 1 and whose sponsor list is non-empty
         * is shown.
         */
        public void bind(String title) {
            titleText.setText(title);

            SponsorLocation sponsorLocation =
                    SponsorManager.getInstance(mContext).getSponsorLocation("videoListing_App");

            if (sponsorLocation != null && sponsorLocation.getActive() == 1 &&
                    sponsorLocation.getSponsors() != null && sponsorLocation.getSponsors().size() > 0 &&
                    sponsorLocation.getSponsors().get(0) != null) {
                sponsorContainer.setVisibility(View.VISIBLE);

                // Each sponsor field is optional: missing text, image key or link skips just that
                // part.
                if (sponsorLocation.getSponsors().get(0).getSupportingText() != null) {
                    sponsorSupportingText.setText(sponsorLocation.getSponsors().get(0).getSupportingText());
                }

                if (sponsorLocation.getSponsors().get(0).getImageKey() != null) {
                    // The logo URL is the image handler base string followed by the image key;
                    // fitCenter scales the image to fit inside the logo view.
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url)
                                    + sponsorLocation.getSponsors().get(0).getImageKey())
                            .fitCenter()
                            .into(sponsorLogo);
                }

                if (sponsorLocation.getSponsors().get(0).getLink() != null) {
                    sponsorLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The link is read again through sponsorLocation when the logo is
                            // tapped, then handed to the listener.
                            mCallback.SponsorClicked(sponsorLocation.getSponsors().get(0).getLink());
                        }
                    });
                }
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatImageView image, icon;
        AppCompatTextView duration, date, category, title;
        View membershipIndicator;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;

            duration = itemView.findViewById(R.id.video_item_duration);
            image = itemView.findViewById(R.id.video_item_image);
            icon = itemView.findViewById(R.id.video_item_icon);
            date = itemView.findViewById(R.id.video_item_date);
            category = itemView.findViewById(R.id.video_item_category);
            title = itemView.findViewById(R.id.video_item_title);
            membershipIndicator = itemView.findViewById(R.id.membership_indicator);
        }

        /**
         * Duration is blanked when absent so a recycled card does not keep the previous video's
         * value; the category label is hidden when the video has no section name.
         */
        public void bind(VideoData videoData) {
            title.setText(videoData.getMetaData().getTitle());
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

            // The session is fetched again at each bind, so the play or padlock icon reflects the
            // login state at the moment the card is bound.
            boolean videoEntitled =
                    VideoUtil.checkVideoEntitlements(mContext, videoData,
                            LoginManager.getInstance(mContext).getAuthMethod().getCurrentCustomerSession());

            Log.d(TAG, videoData.getMetaData().getTitle() + " ||| STATUS: " + videoEntitled);

            if (videoEntitled) {
                icon.setImageResource(R.drawable.ic_video_play);
            } else {
                icon.setImageResource(R.drawable.icon_padlock);
            }

            // Appending "/width/600" to the thumbnail URL requests a 600-pixel-wide image.
            Glide.with(mContext).load(videoData.getMediaData().getThumbnailUrl() + "/width/600")
                    .into(image);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the thumbnail view rather than the whole row, along with the video.
                    mCallback.onVideoItemClicked(image, videoData);
                }
            });
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull final View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the hosting screen to receive card clicks and sponsor link taps from this
     * list.
     */
    public interface VideoListListener {
        void onVideoItemClicked(View view, VideoData videoData);
        void onVideoSectionViewAll(VideoSection videoSection);
        void SponsorClicked(String link);
    }
}
