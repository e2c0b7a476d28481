/*
 * Binds a single video shown alone in the latest hero area, following the same steps as a carousel
 * item: mode colours, title and date, optional duration, category and caption badges, thumbnail,
 * lock badge and click handler. heroMode is set once in the constructor and reapplied at the start
 * of every bind. The thumbnail comes from a Streamline custom thumbnail key when there is one and
 * otherwise from the item's own image URL. Both are loaded by Glide with fitCenter. Clicks are
 * passed with the item to the carousel adapter's ClickListener.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.databinding.Videos2LatestHeroSingleItemBinding;
import io.velbetia.gamechanger.videos2.Videos2Manager;
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data;
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data;
import io.velbetia.gamechanger.videos2.models.Videos2Data;
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestHeroCarouselAdapter;

public class LatestHeroSingleItemViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "LatestHeroSingleItemVie";
    Videos2LatestHeroSingleItemBinding binding;
    Context context;
    /**
     * May be null, in which case clicks on the row do nothing.
     */
    Videos2LatestHeroCarouselAdapter.ClickListener callback;
    String heroMode;

    public LatestHeroSingleItemViewHolder(Videos2LatestHeroSingleItemBinding binding, Context context, Videos2LatestHeroCarouselAdapter.ClickListener callback, String heroMode) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.callback = callback;
        this.heroMode = heroMode;
    }

    public void bind(Videos2Data videoData) {
        Log.d(TAG, "bind: ");

        // Colours are applied first, so the text set below shows in the mode's colours; a null
        // mode keeps the layout defaults.
        if(heroMode != null) setHeroMode(heroMode);

        binding.title.setText(videoData.getTitle());
        binding.date.setText(videoData.getFormattedDate(context));

        // A null duration or category hides the matching view, so a recycled row never keeps the
        // previous item's value visible.
        if(videoData.getDuration() != null) {
            binding.duration.setText(videoData.getDuration());
            binding.duration.setVisibility(View.VISIBLE);
        } else {
            binding.duration.setVisibility(View.GONE);
        }

        if(videoData.getCategory() != null) {
            binding.category.setText(videoData.getCategory());
            binding.category.setVisibility(View.VISIBLE);
        } else {
            binding.category.setVisibility(View.GONE);
        }

        // Caption badge visibility follows hasSubtitles on every bind, in both directions.
        if(videoData.hasSubtitles()) {
            binding.closedCaptions.setVisibility(View.VISIBLE);
        } else {
            binding.closedCaptions.setVisibility(View.GONE);
        }

        // The subtype checks decide where the Streamline content comes from, and the live type is
        // tested first.
        StreamlineContent streamlineVideoData = null;
        if(videoData instanceof StreamlineLiveVideos2Data) {
            streamlineVideoData = ((StreamlineLiveVideos2Data) videoData).getStreamlineVideoData();
        } else if(videoData instanceof StreamlineVideos2Data) {
            streamlineVideoData = ((StreamlineVideos2Data) videoData).getStreamlineVideoData();
        } else {
            // Items that are not Streamline have no Streamline data. They still get the image,
            // lock state and click listener below.
            streamlineVideoData = null;
        }

        // For Streamline items, streamlineVideoData must have attributes.
        if(streamlineVideoData != null && streamlineVideoData.getAttributes().getCustomThumbnail() != null) {
            Glide.with(context)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + streamlineVideoData.getAttributes().getCustomThumbnail().getKey())
                    .fitCenter()
                    .into(binding.image);
        } else {
            // Fallback for items without a custom thumbnail, including every item that is not
            // Streamline; the item builds its own URL from the arguments 400 and 200.
            Glide.with(context)
                    .load(videoData.getImageUrl(400, 200))
                    .fitCenter()
                    .into(binding.image);
        }

        // The provider sets the lock view's state from the item's entitlement; the holder passes
        // only the item and the view.
        Videos2Manager.getInstance(context).getVideosProvider().handleEntitlementTag(videoData, binding.lock);

        // Rebinding replaces the listener, so clicks always report the item currently bound to
        // this row.
        binding.getRoot().setOnClickListener(v -> {
            if (callback != null) callback.onVideoClicked(videoData);
        });

    }

    private void setHeroMode(String heroMode) {
        // "dark" must match exactly; otherwise any mode containing "club" takes the club colours.
        // For example, "club" and "darkclub" both get the club colours, while "light" changes
        // nothing.
        if(heroMode.equals("dark")) {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.videos2_latest_hero_carousel_title_dark));
            binding.category.setTextColor(ContextCompat.getColor(context, R.color.videos2_latest_hero_carousel_category_dark));
            binding.date.setTextColor(ContextCompat.getColor(context, R.color.videos2_latest_hero_carousel_date_dark));
        } else if(heroMode.contains("club")) {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.videos2_latest_hero_carousel_title_club));
            binding.category.setTextColor(ContextCompat.getColor(context, R.color.videos2_latest_hero_carousel_category_club));
            binding.date.setTextColor(ContextCompat.getColor(context, R.color.videos2_latest_hero_carousel_date_club));
        }
    }

}
