/*
 * Feeds league standings into a RecyclerView, one row per team. Each entry in data pairs a view
 * type with its item. The type's ordinal serves as the integer view type and maps back through
 * entries when inflating. The team id, the landscape flag and the current showForm value are
 * passed into every row bind.
 */
package io.velbetia.gamechanger.pro.match_features.ui.tables

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.ProTableRowBinding
import io.velbetia.gamechanger.models.tables.TableData
import io.velbetia.gamechanger.models.tables.TeamStanding

internal class ProTableAdapter
    (private val teamID: String, private val landscape: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    private val TAG = this::class.simpleName

    enum class ViewType {
        ROW
    }

    private var data = ArrayList<Pair<ViewType, Any>>()
    private var showForm = false

    fun setTableData(tableData: TableData)
    {
        // Standings are appended to whatever data already holds. A null leagueTable or
        // teamStandings adds nothing but still refreshes.
        tableData.leagueTable?.teamStandings?.forEach { standing ->
            data.add(Pair(ViewType.ROW, standing))
        }
        notifyDataSetChanged()
    }

    fun showForm(formSwitch: Boolean)
    {
        showForm = formSwitch
        // The flag affects every visible row, so all of them are rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType as an ordinal, e.g. ROW is 0 and entries[0] gives
        // back ROW.
        return when (ViewType.entries[viewType]) {
            ViewType.ROW -> {
                val binding = ProTableRowBinding.inflate(inflater, parent, false)
                ProTableRowViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val viewType = holder.itemViewType
        // data only ever receives ROW entries holding a TeamStanding, so this cast matches what
        // setTableData stored.
        if (viewType == ViewType.ROW.ordinal) (holder as ProTableRowViewHolder).bind(data.get(position).second as TeamStanding, teamID, showForm, landscape)
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int { return data[position].first.ordinal }
}
