/*
 * Builds one player-profile row showing a horizontal strip of sponsor logos, each loaded from an
 * image URL and optionally opening the sponsor's link when tapped. The adapter creates the holder
 * through the companion's inflate, then calls bind with a sponsors section. For each sponsor, bind
 * creates an ImageView sized from dimension resources, loads the logo URL with Glide and adds the
 * view to the sponsorLogos container.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.ItemPlayerSponsorBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher

class SponsorsViewHolder(private val binding: ItemPlayerSponsorBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(sponsors: PlayerProfileSection.PlayersSponsors) {
        val sponsorsCount = sponsors.sponsors?.size
        if(sponsorsCount != null) {
            // Holders are recycled, so views from an earlier bind are cleared first; without this,
            // logos from a previous row would pile up.
            binding.sponsorLogos.removeAllViews()
            for(i in 0 until sponsorsCount) {
                // Prefer the logo, fall back to the image key; sponsors with neither are skipped
                val logo = when {
                    sponsors.sponsors[i].sponsorLogo?.isNotEmpty() == true -> {
                        "${GcApiUrls.IMAGE_HANDLER_URL}${sponsors.sponsors[i].sponsorLogo}"
                    }
                    sponsors.sponsors[i].sponsorImageKey?.isNotEmpty() == true -> {
                        "${GcApiUrls.IMAGE_HANDLER_URL}${sponsors.sponsors[i].sponsorImageKey}"
                    }
                    else -> continue
                }
                val layout = ImageView(binding.root.context)
                // Each logo gets a fixed width and height from resources, and the end margin
                // spaces neighbouring logos in the container.
                val layoutParams = LinearLayout.LayoutParams(
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.sponsor_logo_width),
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.sponsor_logo_height)
                )

                layoutParams.marginEnd = binding.root.context.resources.getDimensionPixelSize(R.dimen.halve_padding)
                layout.layoutParams = layoutParams

                if(logo.isNotEmpty()) Glide.with(binding.root.context).load(logo).into(layout)

                // A click listener is attached only when a link exists; the link is read again and
                // parsed at click time before the Chrome tab opens.
                if(sponsors.sponsors[i].sponsorLink != null) {
                    layout.setOnClickListener {
                        val sponsorLink = sponsors.sponsors[i].sponsorLink
                        if(sponsorLink != null) {
                            val uri = Uri.parse(sponsorLink)
                            if(uri != null) {
                                ChromeTabLauncher.launchChromeTab(binding.root.context, uri)
                            }
                        }
                    }
                }

                binding.sponsorLogos.addView(layout)
            }
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row view itself.
         */
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SponsorsViewHolder {
            return SponsorsViewHolder(
                ItemPlayerSponsorBinding.inflate(inflater, parent, false)
            )
        }

    }
}
