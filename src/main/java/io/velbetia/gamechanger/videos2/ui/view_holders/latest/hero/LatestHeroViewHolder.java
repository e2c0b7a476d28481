/*
 * Binds the plain hero header of the latest videos list: a background image from its key, the
 * title text, and a logo taken from the provider's config. Each part is set only when its data is
 * present, and a null background key or title leaves that view as it was.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.databinding.Videos2LatestHeroBinding;
import io.velbetia.gamechanger.utils.ImageHandler;
import io.velbetia.gamechanger.videos2.Videos2Manager;
import io.velbetia.gamechanger.videos2.models.Videos2Config;
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter;

public class LatestHeroViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "LatestHeroViewHolder";
    Videos2LatestHeroBinding binding;
    Context context;
    Videos2LatestAdapter.ClickListener callback;

    public LatestHeroViewHolder(Videos2LatestHeroBinding binding, Context context, Videos2LatestAdapter.ClickListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.callback = callback;
    }

    public void bind(Videos2HeroContent heroContent) {

        // The key is appended to IMAGE_HANDLER_URL. With a null key nothing is loaded or cleared,
        // so the view keeps any image it already had.
        if(heroContent.getBackgroundImageKey() != null) {
            Glide.with(context)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + heroContent.getBackgroundImageKey())
                    .fitCenter()
                    .into(binding.background);
        }

        // An empty but non-null title is still set, which leaves the view blank.
        if(heroContent.getTitle() != null){
            binding.title.setText(heroContent.getTitle());
        }

        Videos2Config config = Videos2Manager.getInstance(context).getVideosProvider().getConfig();

        // With no config the logo view is hidden. Otherwise the boolean resource picks the dark or
        // light key, and ImageHandler loads it into tvLogo at the videos2_logo_height size.
        if (config != null) {
            String logo = context.getResources().getBoolean(R.bool.videos2_use_logo_dark)
                    ? config.getLogoDarkKey() : config.getLogoLightKey();

            ImageHandler.INSTANCE.loadImage(context, this.binding.tvLogo, logo, null,
                    context.getResources().getDimensionPixelSize(R.dimen.videos2_logo_height));
            binding.tvLogo.setVisibility(View.VISIBLE);
        } else {
            binding.tvLogo.setVisibility(View.GONE);
        }
    }

}
