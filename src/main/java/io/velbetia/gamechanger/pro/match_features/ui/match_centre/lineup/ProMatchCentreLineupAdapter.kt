/*
 * Builds one team's lineup list. The constructor splits the team's players by status into starters
 * and substitutes. It then flattens them, with section titles and a formation row, into a list of
 * view-type and payload pairs. RecyclerView asks for each position's view type, inflates the
 * matching holder, and binds the payload after casting it to the type that view type stored.
 * Player rows gather goals, bookings and substitutions into a nested horizontal event list. The
 * formation row nests a formation adapter and hands it the squad list.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.lineup

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.LineupsEmptyBinding
import io.velbetia.gamechanger.databinding.ProLineupsFormationBinding
import io.velbetia.gamechanger.databinding.ProLineupsItemBinding
import io.velbetia.gamechanger.databinding.ProLineupsTitleBinding
import io.velbetia.gamechanger.models.MatchEvent
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.models.match_centre.TeamPlayer

class ProMatchCentreLineupAdapter(
    private val squadList: List<Player>?,
    private val teamData: TeamDatum
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(
) {

    private val TAG = this::class.simpleName

    /**
     * Each constant's ordinal is the int view type. onCreateViewHolder maps it back with
     * values()[viewType], and onBindViewHolder compares against the ordinals.
     */
    enum class ViewType {
        TITLE, ITEM, EMPTY, FORMATION
    }

    /**
     * This is the flat row model: the first element picks the holder and the second is its
     * payload. The payload is a String for TITLE, a TeamPlayer for ITEM, the TeamDatum for
     * FORMATION, and an unused 0 for EMPTY.
     */
    private val data = ArrayList<Pair<ViewType, Any>>()

    init {
        Log.d(TAG, "init ${teamData.teamID}")
        val startingList = ArrayList<TeamPlayer>()
        val subsList = ArrayList<TeamPlayer>()

        teamData.teamPlayers?.let {
            for (item in it) {
                // Status is compared exactly, so players with any other status appear in neither
                // section.
                if (item.status == "Start") {
                    startingList.add(item)
                } else if (item.status == "Sub") {
                    subsList.add(item)
                }
            }

            // For example, 11 starters and 7 subs give 1 + 1 + 11 + 1 + 7 = 21 rows: title,
            // formation, starters, title, then subs.
            data.add(Pair(ViewType.TITLE, "Starting 11"))
            data.add(Pair(ViewType.FORMATION, teamData))
            for (i in startingList) {
                data.add(Pair(ViewType.ITEM, i))
            }
            data.add(Pair(ViewType.TITLE, "Substitutes"))
            for (i in subsList) {
                data.add(Pair(ViewType.ITEM, i))
            }
        } ?: run {
            data.add(Pair(ViewType.EMPTY, 0))
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the ordinal returned by getItemViewType, so indexing values() recovers the
        // constant.
        return when (ViewType.values()[viewType]) {
            ViewType.TITLE -> {
                val binding = ProLineupsTitleBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }
            ViewType.ITEM -> {
                val binding = ProLineupsItemBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
            ViewType.EMPTY -> {
                val binding = LineupsEmptyBinding.inflate(inflater, parent, false)
                EmptyViewHolder(binding)
            }
            ViewType.FORMATION -> {
                val binding = ProLineupsFormationBinding.inflate(inflater, parent, false)
                FormationViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position].second
        // EMPTY has no branch because its layout has nothing to bind.
        when (holder.itemViewType) {
            ViewType.TITLE.ordinal -> {
                (holder as TitleViewHolder).bind(item as String)
            }
            ViewType.ITEM.ordinal -> {
                (holder as ItemViewHolder).bind(item as TeamPlayer)
            }
            ViewType.FORMATION.ordinal -> {
                (holder as FormationViewHolder).bind(item as TeamDatum)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    override fun getItemCount(): Int = data.size

    inner class TitleViewHolder(private val binding: ProLineupsTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(t: String) {
            binding.lineupTitleText.text = t
        }
    }

    inner class ItemViewHolder(private val binding: ProLineupsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tp: TeamPlayer) {
            // An unknown or null position yields null here, which leaves the position text blank.
            binding.position.text = PlayerPosition.from(tp.position)?.short
            // Uses knownName unless it is null or empty, otherwise falls back to surname.
            val name = tp.knownName?.let { if (it.isNotEmpty()) it else tp.surname} ?: tp.surname

            binding.lineupsItemNumber.text = tp.shirtNumber
            binding.lineupsItemName.text = name

            val events = ArrayList<MatchEvent>();

            // Organise all match events into a single list to use for the RV
            tp.goals?.let {
                for (item in it) {
                    // Goals and bookings carry this player's surname, and events are listed by
                    // kind (goals, bookings, substitutions) rather than by time.
                    events.add(MatchEvent(item.type, tp.surname, item.time))
                }
            }
            tp.bookings?.let {
                for (item in it) {
                    events.add(MatchEvent( item.cardType, tp.surname, item.time))
                }
            }
            tp.substitution?.let {
                for (item in it) {
                    // The substitution badge names the incoming player, preferring the known name
                    // and using the surname when it is empty.
                    var name = item.subOnKnownName
                    if (name.isEmpty()) {
                        name = item.subOnSurname
                    }
                    // "Substitution" is the event type string the events adapter matches to pick
                    // the substitution icon and show the name.
                    events.add(MatchEvent("Substitution", name, item.time))
                }
            }

            // If there are no events to show we can hide the RV, if there are events we can show
            // the RV and populate it.
            if (events.size > 0) {
                // Visibility is set in both branches because holders are recycled and may still
                // carry the previous player's state.
                binding.lineupItemEvents.visibility = View.VISIBLE
                binding.lineupItemEvents.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                // A fresh events adapter is created on every bind, so a recycled row shows only
                // this player's events.
                val adapter = ProMatchCentreLineupEventsAdapter(binding.root.context, events)
                binding.lineupItemEvents.adapter = adapter

            } else {
                binding.lineupItemEvents.visibility = View.GONE
            }
        }
    }

    /**
     * Has no bind method; the empty layout is shown as inflated.
     */
    inner class EmptyViewHolder(private val binding: LineupsEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    inner class FormationViewHolder(private val binding: ProLineupsFormationBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(td: TeamDatum) {
            binding.lineupFormationRecycler.layoutManager = LinearLayoutManager(binding.root.context)
            // Nested scrolling is turned off so the inner formation list does not scroll by itself
            // inside this list.
            binding.lineupFormationRecycler.isNestedScrollingEnabled = false
            // squadList is passed straight through to the formation adapter, which hands it on to
            // each row.
            val adapter = ProMatchCentreLineupFormationAdapter(td, squadList)
            binding.lineupFormationRecycler.adapter = adapter
        }
    }
}
