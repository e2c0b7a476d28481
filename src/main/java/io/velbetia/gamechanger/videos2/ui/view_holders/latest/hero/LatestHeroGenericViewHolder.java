/*
 * Binds the generic hero header of the latest videos list from a Videos2HeroContent: a background
 * image, a title and a logo taken from the provider's config. The background is cleared and the
 * title is hidden when their data is missing. Dark or club hero modes tint both the logo and the
 * title with the header colour. Which logo key is used depends on a boolean resource, and
 * ImageHandler loads it only when a config exists.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.databinding.Videos2LatestHeroGenericBinding;
import io.velbetia.gamechanger.utils.ImageHandler;
import io.velbetia.gamechanger.videos2.Videos2Manager;
import io.velbetia.gamechanger.videos2.models.Videos2Config;
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter;

public class LatestHeroGenericViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "LatestHeroViewHolder";
    Videos2LatestHeroGenericBinding binding;
    Context context;
    Videos2LatestAdapter.ClickListener callback;

    public LatestHeroGenericViewHolder(Videos2LatestHeroGenericBinding binding, Context context, Videos2LatestAdapter.ClickListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.callback = callback;
    }

    public void bind(Videos2HeroContent heroContent) {

        // With a null key any earlier load is cleared and the background view is left empty.
        if(heroContent.getBackgroundImageKey() != null) {
            Glide.with(context)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + heroContent.getBackgroundImageKey())
                    .fitCenter()
                    .into(binding.background);
        } else {
            Glide.with(context).clear(binding.background);
        }

        // The title wins over the header. Null and empty strings both count as missing, and when
        // both are missing the title view is hidden.
        if(heroContent.getTitle() != null && !heroContent.getTitle().isEmpty()){
            binding.title.setText(heroContent.getTitle());
            binding.title.setVisibility(View.VISIBLE);
        } else if(heroContent.getHeader() != null &&  !heroContent.getHeader().isEmpty()) {
            binding.title.setText(heroContent.getHeader());
            binding.title.setVisibility(View.VISIBLE);
        } else {
            binding.title.setVisibility(View.GONE);
        }

        // Both modes must match exactly here, so "club" qualifies but "club_light" does not.
        // MULTIPLY blends the logo's pixels with the header colour.
        if (heroContent.getHeroMode() != null && (heroContent.getHeroMode().equals("dark") || heroContent.getHeroMode().equals("club"))) {
            binding.logo.setColorFilter(ContextCompat.getColor(context, R.color.videos2_hero_header_dark), PorterDuff.Mode.MULTIPLY);
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.videos2_hero_header_dark));
        }

        // The config is read from the shared provider on every bind, so the logo follows whatever
        // config the provider holds at that moment.
        Videos2Config config = Videos2Manager.getInstance(context).getVideosProvider().getConfig();

        if (config != null) {
            // The boolean resource picks the dark or light logo key, so the choice can differ by
            // resource configuration without changing this code.
            String logo = context.getResources().getBoolean(R.bool.videos2_use_logo_dark)
                    ? config.getLogoDarkKey() : config.getLogoLightKey();

            // The logo is loaded at the videos2_logo_height pixel size. Without a config the logo
            // view is hidden instead.
            ImageHandler.INSTANCE.loadImage(context, this.binding.logo, logo, null,
                    context.getResources().getDimensionPixelSize(R.dimen.videos2_logo_height));
            binding.logo.setVisibility(View.VISIBLE);
        } else {
            binding.logo.setVisibility(View.GONE);
        }
    }

}
