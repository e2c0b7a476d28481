/*
 * Shows a player profile as a vertical list of mixed sections, one row per PlayerProfileSection.
 * Each section's subtype picks a ViewType, whose ordinal is the RecyclerView view type.
 * onCreateViewHolder turns that ordinal back into a ViewType to build the matching holder, and
 * onBindViewHolder casts the holder using the same subtype, so the two mappings must stay aligned.
 * isDarkMode is passed only to the bio holder.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.ItemPlayerBioBinding
import io.velbetia.gamechanger.databinding.ItemPlayerNewsBinding
import io.velbetia.gamechanger.databinding.ItemPlayerSponsorBinding
import io.velbetia.gamechanger.databinding.ItemPlayerStatsBinding
import io.velbetia.gamechanger.databinding.ItemVideoBinding

class PlayerProfileAdapter(
    private val isDarkMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals of these entries serve as view type ids, and onCreateViewHolder indexes entries
     * with them, so the view type ids depend on this order.
     */
    enum class ViewType {
        SPONSORS,
        BIO,
        STATS,
        MOMENTS,
        ARTICLES,
        VIDEOS
    }

    private val items = mutableListOf<PlayerProfileSection>()

    /**
     * Replaces the whole list and redraws every row. No diffing is done, so a changed section
     * cannot be animated on its own.
     */
    fun submitList(sections: List<PlayerProfileSection>) {
        items.clear()
        items.addAll(sections)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding a section subtype forces this mapping to be
        // updated.
        return when (items[position]) {
            is PlayerProfileSection.Moments -> ViewType.MOMENTS.ordinal
            is PlayerProfileSection.Articles -> ViewType.ARTICLES.ordinal
            is PlayerProfileSection.Videos -> ViewType.VIDEOS.ordinal
            is PlayerProfileSection.Bio -> ViewType.BIO.ordinal
            is PlayerProfileSection.Stats -> ViewType.STATS.ordinal
            is PlayerProfileSection.PlayersSponsors -> ViewType.SPONSORS.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.entries[viewType]) {
            ViewType.MOMENTS -> {
                val composeView = ComposeView(parent.context).apply {
                    // A ComposeView created here is not yet attached to the window, so it is given
                    // the parent's ViewModelStoreOwner so that view models can be resolved inside
                    // the composition.
                    setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
                }
                StorytellerMomentsViewHolder(composeView)
            }
            ViewType.ARTICLES -> ArticlesViewHolder(ItemPlayerNewsBinding.inflate(inflater, parent, false))
            ViewType.VIDEOS -> VideosViewHolder(ItemVideoBinding.inflate(inflater, parent, false))
            ViewType.BIO -> PlayerBioViewHolder(ItemPlayerBioBinding.inflate(inflater, parent, false), isDarkMode)
            ViewType.STATS -> StatsViewHolder(ItemPlayerStatsBinding.inflate(inflater, parent, false))
            ViewType.SPONSORS -> SponsorsViewHolder(ItemPlayerSponsorBinding.inflate(inflater, parent, false))

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only while getItemViewType and onCreateViewHolder map the same subtype
        // to the same holder class. If they diverge, the cast throws ClassCastException.
        when (val item = items[position]) {
            is PlayerProfileSection.Moments -> (holder as StorytellerMomentsViewHolder).bind(item.collection)
            is PlayerProfileSection.Articles -> (holder as ArticlesViewHolder).bind(item)
            is PlayerProfileSection.Videos -> (holder as VideosViewHolder).bind(item)
            is PlayerProfileSection.Bio -> (holder as PlayerBioViewHolder).bind(item)
            is PlayerProfileSection.Stats -> (holder as StatsViewHolder).bind(item)
            is PlayerProfileSection.PlayersSponsors -> (holder as SponsorsViewHolder).bind(item)

        }
    }

    /**
     * Counts the sections currently held, which submitList replaces in full.
     */
    override fun getItemCount() = items.size
}
