/*
 * Renders a match line-up as a RecyclerView list of title rows, player rows and empty placeholder
 * rows, all built from LineUpsUI items submitted through ListAdapter. getItemViewType maps each
 * item's subtype to a view type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the item back to that subtype for its holder. Player rows look up a
 * separately held squad list, which addSquadList can replace, to find a headshot. They also build
 * a horizontal strip of goal, booking and substitution events. DiffCallback matches titles by
 * text, players by ID and empty segments by their flag.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.LineupsEmptyBinding
import io.velbetia.gamechanger.databinding.LineupsItemBinding
import io.velbetia.gamechanger.databinding.LineupsTitleBinding
import io.velbetia.gamechanger.models.MatchEvent
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.TeamPlayer

class LineUpsAdapter(private val mContext: Context, squad: List<Player>?) :
    ListAdapter<LineUpsUI, RecyclerView.ViewHolder>(DiffCallback()) {

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_ITEM = 1
        const val TYPE_EMPTY = 2
    }

    /**
     * Read only when a player row binds, so replacing it through addSquadList changes only the
     * rows that bind afterwards, not the rows already drawn.
     */
    private var squadList: List<Player>? = squad

    fun addSquadList(squad: List<Player>?) {
        this.squadList = squad
    }

    /**
     * Any subtype other than Title or Item, such as EmptySegment, falls through to TYPE_EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is LineUpsUI.Title -> TYPE_TITLE
            is LineUpsUI.Item -> TYPE_ITEM
            else -> TYPE_EMPTY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)

        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(LineupsTitleBinding.inflate(inflater, parent, false))
            TYPE_ITEM -> ItemViewHolder(LineupsItemBinding.inflate(inflater, parent, false))
            else -> EmptyViewHolder(LineupsEmptyBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The holder was created from the view type of this same item, so each cast matches the item
     * at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TitleViewHolder -> holder.bind((item as LineUpsUI.Title).title)
            is ItemViewHolder -> holder.bind((item as LineUpsUI.Item).data)
            is EmptyViewHolder -> holder.bind()
        }
    }

    inner class ItemViewHolder(private val binding: LineupsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(teamPlayer: TeamPlayer) {

            // Null when the squad is null, empty or has no matching playerID, and then no headshot
            // or circle background is shown.
            val player = findPlayerInList(teamPlayer.playerID)

            // Clear the image background first
            binding.lineupsItemImageFrame.setBackgroundResource(0)
            // Holders are recycled, so the previous player's pending image load is cancelled here;
            // without this, a player with no headshot could show the last player's image.
            Glide.with(mContext).clear(binding.lineupsItemImage)

            player?.playerProfileData?.let { profileData ->
                if (profileData.playerHeadshotKey.isNullOrEmpty().not()) {
                    // The circle background is set only when a headshot key exists, and the image
                    // URL is the handler base URL followed by that key.
                    binding.lineupsItemImageFrame.background =
                        AppCompatResources.getDrawable(mContext, R.drawable.circle_background)
                    Glide.with(mContext)
                        .load(GcApiUrls.IMAGE_HANDLER_URL + player.playerProfileData?.playerHeadshotKey)
                        .fitCenter()
                        .placeholder(R.drawable.lineup_placeholder)
                        .into(binding.lineupsItemImage)
                }
            }



            // prefer known name, revert to usual name format if absent
            binding.lineupsItemName.text = teamPlayer.knownName?.ifEmpty {
                // An empty knownName and a null knownName both fall back to the first name and
                // surname, joined by the two_strings_with_space format.
                mContext.getString(
                    R.string.two_strings_with_space,
                    teamPlayer.firstName, teamPlayer.surname
                )
            } ?: mContext.getString(
                R.string.two_strings_with_space,
                teamPlayer.firstName, teamPlayer.surname
            )

            binding.lineupsItemNumber.text = teamPlayer.shirtNumber

            // create an aggregated list of all match events for the player

            val aggregatedEvents: MutableList<MatchEvent> = mutableListOf()

            // Events are appended with goals first, then bookings, then substitutions, and they
            // are not sorted by time, so a goal at 70 minutes comes before a booking at 10.
            teamPlayer.goals?.forEach { goal ->
                aggregatedEvents.add(
                    MatchEvent(
                        goal.type, playerName = teamPlayer.surname, time = goal.time
                    )
                )
            }

            teamPlayer.bookings?.forEach { bookings ->
                aggregatedEvents.add(
                    MatchEvent(
                        bookings.cardType, playerName = teamPlayer.surname, time = bookings.time
                    )
                )
            }

            // Substitution events carry the incoming player's name rather than this player's
            // surname, and they use subOnKnownName unless it is empty.
            teamPlayer.substitution?.forEach { subs ->
                val subOnKnownName = subs.subOnKnownName.ifEmpty {
                    mContext.getString(
                        R.string.two_strings_with_space,
                        subs.subOnFirstName, subs.subOnSurname
                    )
                }
                // The type is the literal "Substitution", while goals and cards take their type
                // from the data.
                aggregatedEvents.add(
                    MatchEvent("Substitution", subOnKnownName, time = subs.time)
                )
            }

            // Hiding the strip when there are no events keeps a recycled holder from showing the
            // previous player's events adapter.
            binding.lineupItemEvents.visibility =
                if (aggregatedEvents.isEmpty()) View.GONE else View.VISIBLE

            if (aggregatedEvents.isNotEmpty()) {
                // A new layout manager and adapter are created on every bind that has events.
                binding.lineupItemEvents.layoutManager =
                    LinearLayoutManager(
                        mContext,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

                binding.lineupItemEvents.adapter = LineupEventsAdapter(mContext, aggregatedEvents)
            }
        }

        /**
         * Linear search by playerID that returns the first match, or null when the squad is null,
         * empty or has no match.
         */
        private fun findPlayerInList(playerId: String): Player? {
            return if (squadList?.isNotEmpty() == true) {
                squadList?.find { it.playerID == playerId }
            } else {
                null
            }
        }
    }

    class TitleViewHolder(private val binding: LineupsTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String) {
            binding.lineupTitleText.text = title  // Bind title to the TextView
        }
    }

    class EmptyViewHolder(binding: LineupsEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // No operation for empty
        }
    }

    /**
     * Items of different subtypes never count as the same item, so a row that changes subtype is
     * treated as a removal plus an insertion, and areContentsTheSame relies on LineUpsUI's equals.
     */
    class DiffCallback : DiffUtil.ItemCallback<LineUpsUI>() {
        override fun areItemsTheSame(oldItem: LineUpsUI, newItem: LineUpsUI): Boolean {
            return when {
                oldItem is LineUpsUI.Title && newItem is LineUpsUI.Title -> oldItem.title == newItem.title
                oldItem is LineUpsUI.Item && newItem is LineUpsUI.Item -> oldItem.data.playerID == newItem.data.playerID
                oldItem is LineUpsUI.EmptySegment && newItem is LineUpsUI.EmptySegment -> oldItem.empty == newItem.empty
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: LineUpsUI, newItem: LineUpsUI): Boolean {
            return oldItem == newItem
        }
    }
}
