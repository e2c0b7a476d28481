/*
 * Turns a team's formation into rows of players for a pitch view. The constructor looks up the
 * formation from the team's formation value and walks its formation places row by row. For each
 * place it takes the first team player whose formationPlace matches. Each row becomes one list
 * item, bound to a grid whose column count equals that row's player count. The squad list is
 * handed on to the per-row adapter.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.constants.FormationEnum
import io.velbetia.gamechanger.databinding.ProLineupFormationRowBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.models.match_centre.TeamPlayer

class ProMatchCentreLineupFormationAdapter(private val td: TeamDatum, private val squadList: List<Player>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class ViewType {ROW}

    private val data = ArrayList<Pair<ViewType, Any>>()

    init {
        val formation = FormationEnum.getFormation(td.formation)
        // An unknown formation leaves data empty, so the list shows no rows.
        formation?.let { form ->
            val formationPlaces = form.formationPlaces
            val teamPlayers = td.teamPlayers

            for ((i, _) in formationPlaces.withIndex()) {
                val row = ArrayList<TeamPlayer>()
                // Row order, and player order within a row, follow formationPlaces. A place with
                // no matching player makes its row shorter, and a row with no matches is still
                // added as an empty row.
                for (place in formationPlaces[i]) {
                    val player = findPlayerInList(place!!, teamPlayers!!)
                    player?.let {
                        row.add(it)
                    }
                }
                data.add(Pair(ViewType.ROW, row))
            }
        }
    }

    /**
     * Linear scan that returns the first match, so later players with the same formation place are
     * ignored.
     */
    private fun findPlayerInList(formationPlace: String, teamPlayers: List<TeamPlayer>): TeamPlayer? {
        for (player in teamPlayers) {
            if (player.formationPlace == formationPlace) {
                return player
            }
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.values()[viewType]) {
            ViewType.ROW -> {
                val binding = ProLineupFormationRowBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position].second
        when (holder.itemViewType) {
            ViewType.ROW.ordinal -> {
                (holder as ItemViewHolder).bind(item as List<TeamPlayer>)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    override fun getItemCount(): Int = data.size

    inner class ItemViewHolder(private val binding: ProLineupFormationRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(teamPlayers: List<TeamPlayer>) {
            // The span count equals the player count (at least 1), so each row splits the width evenly. For
            // example, 4 players give 4 equal columns.
            binding.lineupFormationRowRecycler.layoutManager = GridLayoutManager(binding.root.context, teamPlayers.size.coerceAtLeast(1))
            val adapter = ProMatchCentreLineupFormationRowAdapter(binding.root.context, teamPlayers, squadList)
            // Nested scrolling is off so each row's grid does not scroll by itself inside the
            // formation list.
            binding.lineupFormationRowRecycler.isNestedScrollingEnabled = false
            binding.lineupFormationRowRecycler.adapter = adapter
        }
    }


}
