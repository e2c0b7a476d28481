package io.velbetia.gamechanger.videos2.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.Videos2BrowseMatchesRecyclerItemBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.viewmodels.MatchesResponseData

/**
 * Adapter for the match list. Rows are diffed by the fixture's matchID, and a tap passes that
 * row's fixture to [callback].
 */
class Videos2BrowseMatchesAdapter(
    private val context: Context,
    private val callback: MatchOnClickListener
) : ListAdapter<MatchesResponseData, Videos2BrowseMatchesAdapter.FixtureViewHolder>(DiffUtil()) {

    interface MatchOnClickListener {
        fun matchClicked(fixture: Fixture)
    }


    /**
     * Base view holder for an individual fixture cell.
     * @param itemView The cell view; its root view is held
     */
    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView.rootView) {
        abstract fun bind(fixture: MatchesResponseData)
    }

    /**
     * Inflates the Fixture view holder with the fixture cell layout.
     * @param parent The parent the cell layout is inflated into
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FixtureViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = Videos2BrowseMatchesRecyclerItemBinding.inflate(layoutInflater, parent, false)
        return FixtureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FixtureViewHolder, position: Int) {
        val fixture = getItem(position)
        holder.bind(fixture)
    }

    /**
     * Class that holds the recycler item view for the match data.
     * @param binding The cell layout for each match
     */
    inner class FixtureViewHolder(
        private val binding: Videos2BrowseMatchesRecyclerItemBinding
    ) : ItemViewHolder(binding.root) {
        /**
         * Runs on every rebind, so each view state must be set on every branch, or a recycled row
         * keeps the previous match's values.
         */
        override fun bind(data: MatchesResponseData) {
            val fixture = data.attributes
            binding.fixture = fixture
            // Set again on each bind so a recycled row reports the fixture it now shows, not the
            // one it first held.
            binding.root.setOnClickListener {
                callback.matchClicked(fixture)
            }

            // Index 0 is read as the home side and index 1 as the away side. The null-safe calls
            // give null when teamData is null.
            val homeTeam = fixture.teamData?.get(0)?.teamName
            val homeScore = fixture.teamData?.get(0)?.score
            val awayTeam = fixture.teamData?.get(1)?.teamName
            val awayScore = fixture.teamData?.get(1)?.score
            Log.d("Videos2BrowseMatchesAda", "bind: ${homeTeam + ": " + homeScore + "\n " + awayTeam + ": " + awayScore}")

            // The score layout is shown when either team has a score
            val home = fixture.teamData?.get(0)?.score
            // INVISIBLE rather than GONE keeps the score layout's space, so rows with and without
            // scores keep the same height.
            if (home != null) {
                binding.scoreLayout.visibility = View.VISIBLE
            } else {
                val away = fixture.teamData?.get(1)?.score
                if (away != null) {
                    binding.scoreLayout.visibility = View.VISIBLE
                } else {
                    binding.scoreLayout.visibility = View.INVISIBLE
                }
            }

            // Call the method that handles the setup for the background images
            loadBackgroundImage(fixture)
        }

        /**
         * Responsible for fetching the image key for the home/away background image. The key is
         * grabbed from the config in local storage. The Glide library is then used to load the
         * image from the image handler; without a key a default image is shown.
         * @see StorageUtil
         * @see Glide
         */
        private fun loadBackgroundImage(
            fixture: Fixture,
        ) {
            // Get the home/away background image key
            var backgroundKey: String? = null
            // Exact, case-sensitive match. Any other value, including null, takes the away branch.
            if (fixture.homeOrAway == "Home") {
                backgroundKey = StorageUtil.getInstance(context)
                    .getConfig()?.sport
                    ?.sportConfig
                    ?.matchCentreHomeBackgroundKey
                Log.d("Videos2BrowseMatchesAda", "loadBackgroundImage: $backgroundKey")
                // With no configured key, the bundled home image is shown instead of a remote one.
                if (backgroundKey == null) {
                    binding.image.setImageResource(R.mipmap.match_centre_background_home)
                } else {
                    Glide.with(context)
                        .load(GcApiUrls.IMAGE_HANDLER_URL + backgroundKey)
                        .into(binding.image)
                }
            } else {
                backgroundKey = StorageUtil.getInstance(context)
                    .getConfig()?.sport
                    ?.sportConfig
                    ?.matchCentreAwayBackgroundKey
                if (backgroundKey == null) {
                    binding.image.setImageResource(R.mipmap.match_centre_background_away)
                } else {
                    Glide.with(context)
                        .load(GcApiUrls.IMAGE_HANDLER_URL + backgroundKey)
                        .into(binding.image)
                }
            }
            // Both offsets are set to zero after every load, whichever branch ran.
            var focusOffset = 0f
            binding.image.setCropOffset(focusOffset, focusOffset)
        }
    }

    private class DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<MatchesResponseData>() {
        /**
         * Items are matched by matchID; contents compare the whole item, so an item whose score
         * changes but keeps its matchID is rebound.
         */
        override fun areItemsTheSame(oldItem: MatchesResponseData, newItem: MatchesResponseData): Boolean = oldItem.attributes.matchID == newItem.attributes.matchID
        override fun areContentsTheSame(oldItem: MatchesResponseData, newItem: MatchesResponseData): Boolean = oldItem == newItem
    }
}
