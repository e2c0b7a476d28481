/*
 * Binds one fixture card in the matches carousel: it hands the fixture to data binding, forwards
 * taps to the carousel listener, hides the score when neither team has one and sets a background
 * image. The background comes from a home or away image key in the saved sport config, loaded
 * through Glide, and a bundled image is used when that key is null.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.databinding.Videos2LatestMatchItemBinding;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestMatchesCarouselAdapter;

public class LatestMatchItemViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "LatestPlayerItemViewHol";
    Videos2LatestMatchItemBinding binding;
    Context context;
    Videos2LatestMatchesCarouselAdapter.ClickListener callback;

    public LatestMatchItemViewHolder(@NonNull Videos2LatestMatchItemBinding binding, Context context, Videos2LatestMatchesCarouselAdapter.ClickListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.callback = callback;
    }

    public void bind(Fixture match) {
        binding.setFixture(match);

        binding.getRoot().setOnClickListener((b) -> {
           callback.onMatchClicked(match);
        });

        //Hide score if it's not given
        if(match.getTeamData().get(0).getScore() == null && match.getTeamData().get(1).getScore() == null) {
            binding.scoreLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.scoreLayout.setVisibility(View.VISIBLE);
        }

        loadBackgroundImage(match);
    }

    public void loadBackgroundImage(Fixture fixture) {
        // Any value other than "Home", including null, takes the away background.
        if(fixture.getHomeOrAway() != null && fixture.getHomeOrAway().equals("Home")) {
            String homeMatchImageCode = StorageUtil.getInstance(context).getConfig().getSport().getSportConfig().getMatchCentreHomeBackgroundKey();
            if(homeMatchImageCode == null) {
                binding.image.setImageResource(R.mipmap.match_centre_background_home);
            } else {
                // The config key is appended to the image handler base URL to form the address
                // Glide loads.
                Glide.with(context).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + homeMatchImageCode).into(binding.image);
            }
        } else {
            String awayBackgroundCode = StorageUtil.getInstance(context).getConfig().getSport().getSportConfig().getMatchCentreAwayBackgroundKey();
            if(awayBackgroundCode == null) {
                binding.image.setImageResource(R.mipmap.match_centre_background_away);
            } else {
                Glide.with(context).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + awayBackgroundCode).into(binding.image);
            }
        }

        // The crop offset is set to zero on every bind, whichever image source was used.
        binding.image.setCropOffset(0, 0);
    }
}
