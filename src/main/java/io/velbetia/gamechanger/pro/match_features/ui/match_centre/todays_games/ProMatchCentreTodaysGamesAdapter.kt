/*
 * Feeds a RecyclerView from a row list built once at construction: a header row and a title row,
 * both for the given fixture, then one item row per entry in fixtures. Each row pairs a ViewType
 * with its payload. getItemViewType returns the enum ordinal, onCreateViewHolder turns that
 * ordinal back into the matching binding and holder, and onBindViewHolder casts the payload to
 * Fixture. Every holder also gets the darkMode flag and sets it on its binding.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.todays_games

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.ProMatchCentreTitleBinding
import io.velbetia.gamechanger.databinding.ProMatchCentreTodaysGameHeaderBinding
import io.velbetia.gamechanger.databinding.ProMatchCentreTodaysGameItemBinding
import io.velbetia.gamechanger.models.match_centre.Fixture

class ProMatchCentreTodaysGamesAdapter(
    private val fixture: Fixture,
    private val fixtures: List<Fixture>?,
    private val darkMode: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = this::class.simpleName

    /**
     * The order of these adds fixes the positions: 0 is the header, 1 the title, and items start
     * at 2. With three fixtures getItemCount is 5, and with null fixtures it is 2.
     */
    private var data = ArrayList<Pair<ViewType, Any>>().apply {
        add(Pair(ViewType.HEADER, fixture))
        add(Pair(ViewType.TITLE, fixture))

        fixtures?.forEach {
            add(Pair(ViewType.ITEM, it))
        }
    }

    /**
     * Both directions of the view-type mapping use ordinals, so the int view type is the position
     * of an entry here.
     */
    enum class ViewType {
        HEADER,
        TITLE,
        ITEM
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is always an ordinal from getItemViewType, so indexing entries gets back the
        // enum.
        return when (ViewType.entries[viewType]) {
            ViewType.HEADER -> {
                val binding = ProMatchCentreTodaysGameHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding, darkMode)
            }
            ViewType.TITLE -> {
                val binding = ProMatchCentreTitleBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding, darkMode)
            }
            ViewType.ITEM -> {
                val binding = ProMatchCentreTodaysGameItemBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding, darkMode)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position].second
        // Branching on the holder's own view type keeps each cast in line with the holder that
        // onCreateViewHolder made.
        when (viewHolder.itemViewType) {
            ViewType.HEADER.ordinal -> {
                (viewHolder as HeaderViewHolder).bind(item as Fixture)
            }
            ViewType.TITLE.ordinal -> {
                (viewHolder as TitleViewHolder).bind(item as Fixture)
            }
            ViewType.ITEM.ordinal -> {
                (viewHolder as ItemViewHolder).bind(item as Fixture)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class HeaderViewHolder(
        private val binding: ProMatchCentreTodaysGameHeaderBinding,
        private val darkMode: Boolean,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(fixture: Fixture) {
            binding.fixture = fixture
            binding.darkMode = darkMode
        }
    }

    inner class ItemViewHolder(
        private val binding: ProMatchCentreTodaysGameItemBinding,
        private val darkMode: Boolean,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(fixture: Fixture) {
            binding.fixture = fixture
            binding.darkMode = darkMode
        }
    }

    inner class TitleViewHolder(
        private val binding: ProMatchCentreTitleBinding,
        private val darkMode: Boolean,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(fixture: Fixture) {
            // Unlike the other holders, this one never sets the fixture on its binding. It only
            // writes the fixture's date into the title view with the pattern "EEEE dd MMMM".
            Fixture.loadFixtureDate(binding.title, fixture, "EEEE dd MMMM")
            binding.darkMode = darkMode
        }
    }
}
