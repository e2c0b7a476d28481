/*
 * Binds one video item of the latest-hero carousel into its row: title and date, optional
 * duration, category and caption badges, a thumbnail loaded by Glide, a lock badge and a click
 * handler. The colour scheme comes from heroMode, which is fixed when the holder is built and is
 * reapplied through setHeroMode at the start of every bind. The thumbnail source depends on the
 * item's type. Streamline items with a custom thumbnail use that key on the image handler URL, and
 * every other item uses its own image URL. Clicks go with the bound item to the adapter's
 * ClickListener.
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
import io.velbetia.gamechanger.databinding.Videos2LatestHeroCarouselItemBinding;
import io.velbetia.gamechanger.videos2.Videos2Manager;
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data;
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data;
import io.velbetia.gamechanger.videos2.models.Videos2Data;
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestHeroCarouselAdapter;

public class LatestHeroCarouselItemViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "LatestCarouselItemViewH";
    Videos2LatestHeroCarouselItemBinding binding;
    Context context;
    Videos2LatestHeroCarouselAdapter.ClickListener callback;
    /**
     * Colour scheme key passed in by the adapter; when it is null the layout's own text colours
     * are kept.
     */
    String heroMode;

    public LatestHeroCarouselItemViewHolder(Videos2LatestHeroCarouselItemBinding binding, Context context, Videos2LatestHeroCarouselAdapter.ClickListener callback, String heroMode) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.callback = callback;
        this.heroMode = heroMode;
    }

    public void bind(Videos2Data videoData) {
        Log.d(TAG, "bind: ");

        // Runs before any text is set, and runs again on each bind even though heroMode never
        // changes for this holder.
        if(heroMode != null) setHeroMode(heroMode);

        binding.title.setText(videoData.getTitle());
        binding.date.setText(videoData.getFormattedDate(context));

        // Only null hides the duration; an empty string still leaves the view visible with no
        // text.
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

        if(videoData.hasSubtitles()) {
            binding.closedCaptions.setVisibility(View.VISIBLE);
        } else {
            binding.closedCaptions.setVisibility(View.GONE);
        }

        // Only the two Streamline subtypes carry Streamline content; for any other Videos2Data
        // this stays null and the generic image URL is used.
        StreamlineContent streamlineVideoData = null;
        if(videoData instanceof StreamlineLiveVideos2Data) {
            streamlineVideoData = ((StreamlineLiveVideos2Data) videoData).getStreamlineVideoData();
        } else if(videoData instanceof StreamlineVideos2Data) {
            streamlineVideoData = ((StreamlineVideos2Data) videoData).getStreamlineVideoData();
        }

        // Example: with a custom thumbnail whose key is K, Glide loads IMAGE_HANDLER_URL followed
        // directly by K; without one, the item's getImageUrl(400, 200) supplies the URL.
        if(streamlineVideoData != null && streamlineVideoData.getAttributes().getCustomThumbnail() != null) {
            Log.d(TAG, "bind getCustomThumbnail: " + GcApiUrlsJvm.IMAGE_HANDLER_URL + streamlineVideoData.getAttributes().getCustomThumbnail().getKey());
            Glide.with(context)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + streamlineVideoData.getAttributes().getCustomThumbnail().getKey())
                    .fitCenter()
                    .into(binding.image);
        } else {
            Log.d(TAG, "bind: Hero thumbnail: " + videoData.getImageUrl(400, 200));
            Glide.with(context)
                    .load(videoData.getImageUrl(400, 200))
                    .fitCenter()
                    .into(binding.image);
        }

        // The provider decides from the item whether the lock view is shown; this holder only
        // hands it the view.
        Videos2Manager.getInstance(context).getVideosProvider().handleEntitlementTag(videoData, binding.lock);

        // The listener is replaced on each bind, so a recycled row reports the item it now shows
        // rather than the one it held before.
        binding.getRoot().setOnClickListener(v -> {
            if (callback != null) callback.onVideoClicked(videoData);
        });

    }

    private void setHeroMode(String heroMode) {
        // "dark" must match exactly, while any mode that contains "club" takes the club colours;
        // any other value changes no colour.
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
