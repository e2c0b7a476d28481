/*
 * Displays a flat list that mixes section title rows and fixture rows, built up through addTitle
 * and addItem in the order they are called. Each entry pairs a ViewType with its payload. The
 * ordinal of that ViewType serves as the RecyclerView view type: getItemViewType returns it,
 * onCreateViewHolder turns it back into an enum to pick a layout, and onBindViewHolder uses it to
 * cast the payload. The list is never cleared here, so each call adds a row after the existing
 * ones.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.ProMatchCentreFormMatchItemBinding
import io.velbetia.gamechanger.databinding.ProMatchCentreTitleBinding
import io.velbetia.gamechanger.models.match_centre.Fixture

class ProMatchCentreFormMatchAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = this::class.simpleName

    /**
     * The first value of each pair must match the type of the second (TITLE with a String, ITEM
     * with a Fixture), and addTitle and addItem are the only writers that keep that pairing.
     */
    private var data = ArrayList<Pair<ViewType, Any>>()

    fun addTitle(text: String) { data.add(Pair(ViewType.TITLE, text)) }
    fun addItem(item: Fixture) { data.add(Pair(ViewType.ITEM, item)) }

    enum class ViewType { TITLE, ITEM }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // viewType is always a value from getItemViewType, so indexing entries by it maps back to
        // the same enum constant; reordering the enum keeps this consistent because both sides use
        // the ordinal.
        return when (ViewType.entries[viewType]) {
            ViewType.TITLE -> {
                val binding = ProMatchCentreTitleBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }
            ViewType.ITEM -> {
                val binding = ProMatchCentreFormMatchItemBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val item = data[position].second
        val type = viewHolder.itemViewType

        when(type) {
            // These casts hold only because the view type and the payload come from the same pair;
            // a mismatched pair would throw ClassCastException here.
            ViewType.TITLE.ordinal -> (viewHolder as TitleViewHolder).bind(item as String)
            ViewType.ITEM.ordinal -> (viewHolder as ItemViewHolder).bind(item as Fixture)

        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    inner class TitleViewHolder(private val binding: ProMatchCentreTitleBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(title: String) {
            binding.title.text = title
        }
    }

    inner class ItemViewHolder(private val binding: ProMatchCentreFormMatchItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(fixture: Fixture) {
            // The fixture is handed to the data-binding variable, so the layout expressions fill
            // the row's fields.
            binding.fixture = fixture
        }
    }
}
