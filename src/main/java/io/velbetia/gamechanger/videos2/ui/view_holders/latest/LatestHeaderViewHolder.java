/*
 * Binds the header row of the latest-videos list by loading the video provider's logo into tvLogo
 * at the logo height from resources, or hiding the logo when the provider has no config.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.databinding.Videos2LatestHeaderBinding;
import io.velbetia.gamechanger.utils.ImageHandler;
import io.velbetia.gamechanger.videos2.Videos2Manager;
import io.velbetia.gamechanger.videos2.models.Videos2Config;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter;

public class LatestHeaderViewHolder extends RecyclerView.ViewHolder {

    Videos2LatestHeaderBinding binding;
    Context context;
    Videos2LatestAdapter.ClickListener callback;

    public LatestHeaderViewHolder(@NonNull Videos2LatestHeaderBinding binding, Context context, Videos2LatestAdapter.ClickListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.callback = callback;
    }

    public void bind() {
        Videos2Config config = Videos2Manager.getInstance(context).getVideosProvider().getConfig();
        if(config != null) {
            // A boolean resource picks the dark or the light logo key, so the choice can differ by
            // resource qualifier without changes here.
            String key = context.getResources().getBoolean(R.bool.videos2_use_logo_dark) ? config.getLogoDarkKey() : config.getLogoLightKey();
            ImageHandler.INSTANCE.loadImage(context, binding.tvLogo, key, null, context.getResources().getDimensionPixelSize(R.dimen.videos2_logo_height));
            binding.tvLogo.setVisibility(View.VISIBLE);
        } else {
            binding.tvLogo.setVisibility(View.GONE);
        }
    }
}
