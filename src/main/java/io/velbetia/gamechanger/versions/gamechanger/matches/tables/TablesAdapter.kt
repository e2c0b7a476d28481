/*
 * Renders a league table in a RecyclerView from a list of TablesUIModel rows: a header, a row of
 * column titles, and one row per team standing. Each model subtype maps to a view type, which
 * picks the binding to inflate and the holder that binds it. All holders read two adapter-wide
 * flags, showingForm and isFullScreen, so every row shows the same columns. The header switch
 * flips showingForm and redraws everything. isHeader, createHeaderView and bindHeaderView support
 * a detached sticky copy of the columns row that is rebound with the same flags.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches.tables

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.TableFormItemBinding
import io.velbetia.gamechanger.databinding.TableFullColumnsBinding
import io.velbetia.gamechanger.databinding.TableFullItemBinding
import io.velbetia.gamechanger.databinding.TableHeaderBinding
import io.velbetia.gamechanger.models.tables.TableData
import io.velbetia.gamechanger.models.tables.TeamStanding

/**
 * teamId marks the club's own team, whose row is highlighted and given a local crest. A null
 * onClickListener hides the fullscreen button in the header.
 */
class TablesAdapter(
    private val mContext: Context,
    private var showingForm: Boolean = false,
    private var isFullScreen: Boolean = false,
    private val teamId: String,
    private val onClickListener: OnClickListener?
) :
    ListAdapter<TablesUIModel, RecyclerView.ViewHolder>(DiffCallback()) {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_COLUMNS = 1
        const val TYPE_ITEM = 2
    }

    /**
     * The else branch serves TYPE_ITEM and any other value, so an unknown view type is inflated as
     * a standing row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = TableHeaderBinding.inflate(layoutInflater, parent, false)
                HeaderViewHolder(binding)
            }
            TYPE_COLUMNS -> {
                val binding = TableFullColumnsBinding.inflate(layoutInflater, parent, false)
                ColumnsViewHolder(binding)
            }
            else -> {
                val binding = TableFullItemBinding.inflate(layoutInflater, parent, false)
                StandingViewHolder(binding)
            }
        }
    }

    /**
     * The casts rely on getItemViewType pairing each model subtype with its holder. A mismatch
     * would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind((data as TablesUIModel.Header).tableData)
            }
            is ColumnsViewHolder -> {
                // The columns row ignores its model and is driven only by the adapter's current
                // flags.
                holder.bind(showingForm, isFullScreen)
            }
            is StandingViewHolder -> {
                holder.bind((data as TablesUIModel.Item).data)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding a new TablesUIModel subtype will not compile
        // until it is mapped to a view type here.
        return when (val item: TablesUIModel = currentList[position]) {
            is TablesUIModel.Header -> TYPE_HEADER
            is TablesUIModel.Item -> TYPE_ITEM
            is TablesUIModel.Columns -> TYPE_COLUMNS
        }
    }

    fun isHeader(position: Int): Boolean {
        // Returns false for an empty list or an out-of-range position instead of throwing. A row
        // counts as a header only if it implements StickyHeader.
        if (currentList.isEmpty() || position < 0 || position >= itemCount) return false
        return currentList[position] is StickyHeader
    }

    /**
     * position is unused. The holder is stored in the view's tag so that bindHeaderView can
     * recover it later without a lookup.
     */
    fun createHeaderView(parent: RecyclerView, position: Int): View {
        val holder = stickyHeaderBinding(parent)
        holder.itemView.tag = holder
        return holder.itemView
    }

    fun bindHeaderView(view: View, position: Int) {
        val tag = view.tag
        // Views that were not built by createHeaderView carry no ColumnsViewHolder tag and are
        // left untouched.
        if (tag !is ColumnsViewHolder) return
        tag.bind(showingForm, isFullScreen)
    }

    /**
     * Inflates with attachToRoot false, so the caller decides where the returned view is attached.
     */
    fun stickyHeaderBinding(parent: ViewGroup): ColumnsViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        val binding = TableFullColumnsBinding.inflate(layoutInflater, parent, false)
        return ColumnsViewHolder(binding)
    }

    /**
     * Headers match by the table's teamId, columns by equal columns, and items by team ID. Rows of
     * different subtypes never match, so a type change is treated as a remove plus an insert.
     */
    class DiffCallback : DiffUtil.ItemCallback<TablesUIModel>() {
        override fun areItemsTheSame(
            oldItem: TablesUIModel,
            newItem: TablesUIModel
        ): Boolean {
            if (oldItem is TablesUIModel.Header && newItem is TablesUIModel.Header) {
                return oldItem.tableData.teamId == newItem.tableData.teamId
            }

            if (oldItem is TablesUIModel.Columns && newItem is TablesUIModel.Columns) {
                return oldItem.columns == newItem.columns
            }

            if (oldItem is TablesUIModel.Item && newItem is TablesUIModel.Item) {
                return oldItem.data.teamID == newItem.data.teamID
            }

            return false
        }

        override fun areContentsTheSame(
            oldItem: TablesUIModel,
            newItem: TablesUIModel
        ): Boolean {
            // Relies on the models' equals, so a standing whose fields changed is rebound in
            // place.
            return oldItem == newItem
        }
    }

    inner class HeaderViewHolder(
        private val binding: TableHeaderBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(tableData: TableData) {
            // The fullscreen button appears only when there is a listener to receive its clicks.
            binding.tableFullscreenButton.isVisible = onClickListener != null

            if (isFullScreen) {
                binding.tableFullscreenButton.setImageResource(R.drawable.ic_close)
            } else {
                binding.tableFullscreenButton.setImageResource(R.drawable.ic_fullscreen)
            }

            // The logo is hidden when there are no competition icons. Otherwise the pill image is
            // loaded from the image handler URL.
            binding.tableHeaderLogo.isVisible = tableData.competitionIcons != null
            if (tableData.competitionIcons != null) {
                Glide.with(mContext)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + tableData.competitionIcons.pillFullColour)
                    .fitCenter()
                    .into(binding.tableHeaderLogo)
            }

            // The old listener is detached before isChecked is set. Otherwise rebinding a recycled
            // header would fire it and call notifyDataSetChanged during a bind.
            binding.tableHeaderSwitch.setOnCheckedChangeListener(null)
            binding.tableHeaderSwitch.isChecked = showingForm
            binding.tableHeaderSwitch.setOnCheckedChangeListener { _, isChecked ->
                showingForm = isChecked
                // A full refresh is needed because every columns and standing row chooses its form
                // or points container from showingForm.
                notifyDataSetChanged()
            }

            // Nothing in this class assigns isFullScreen, so both the icon and the callback chosen
            // here follow the value given at construction.
            binding.tableFullscreenButton.setOnClickListener {
                onClickListener?.let {
                    if (isFullScreen) {
                        it.closeFullScreen()
                    } else {
                        it.goFullScreen()
                    }
                }
            }
        }
    }

    inner class ColumnsViewHolder(
        private val binding: TableFullColumnsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The form and points containers are mutually exclusive. The won, drawn, lost, for and
         * against titles appear only in full screen.
         */
        fun bind(showForm: Boolean, fullScreen: Boolean) {
            binding.tableFormContainer.isVisible = showForm
            binding.tablePointsContainer.isVisible = !showForm

            binding.wonText.isVisible = fullScreen
            binding.drawnText.isVisible = fullScreen
            binding.lostText.isVisible = fullScreen
            binding.pointsForText.isVisible = fullScreen
            binding.pointsAgainstText.isVisible = fullScreen
        }
    }

    inner class StandingViewHolder(
        private val binding: TableFullItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(standing: TeamStanding) {

            with(binding) {
                // position and played are nullable and then leave the text empty. The other fields
                // are converted directly.
                tableItemPosition.text = standing.position?.toString()
                tableItemTeam.text = standing.shortTeamName
                tableItemGamesPlayed.text = standing.played?.toString()
                tableItemWins.text = standing.won.toString()
                tableItemDraws.text = standing.drawn.toString()
                tableItemLosses.text = standing.lost.toString()
                tableItemGoalsFor.text = standing.goalsFor.toString()
                tableItemGoalsAgainst.text = standing.goalsAgainst.toString()
                tableItemGoalDifference.text = standing.getGoalDifference()
                tableItemPoints.text = standing.points.toString()
            }

            // These must stay in step with the titles that ColumnsViewHolder hides, or the columns
            // would misalign.
            binding.tableItemWins.isVisible = isFullScreen
            binding.tableItemDraws.isVisible = isFullScreen
            binding.tableItemLosses.isVisible = isFullScreen
            binding.tableItemGoalsFor.isVisible = isFullScreen
            binding.tableItemGoalsAgainst.isVisible = isFullScreen

            val isClubTeam = standing.teamID == teamId
            val bgColor: Int
            val textColor: Int
            // Only an explicit true gets the zone border. Both null and false fall back to the
            // grey border.
            if (standing.lineAfterData == true) {
                binding.tableItemContainer.background = AppCompatResources.getDrawable(mContext, R.drawable.border_bottom_table_zone)
            } else {
                binding.tableItemContainer.background = AppCompatResources.getDrawable(mContext, R.drawable.border_bottom_grey)
            }
            // Both branches set colours because holders are recycled. Skipping the else branch
            // would leave the highlight on other teams' rows.
            if (isClubTeam) {
                bgColor = ContextCompat.getColor(mContext, R.color.table_club_highlighted)
                textColor = ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted)
            } else {
                bgColor = ContextCompat.getColor(mContext, R.color.white)
                textColor = ContextCompat.getColor(mContext, R.color.table_item_text_color)
            }

            itemView.setBackgroundColor(bgColor)
            binding.tableItemPosition.setTextColor(textColor)
            binding.tableItemTeam.setTextColor(textColor)
            binding.tableItemGamesPlayed.setTextColor(textColor)
            binding.tableItemWins.setTextColor(textColor)
            binding.tableItemDraws.setTextColor(textColor)
            binding.tableItemLosses.setTextColor(textColor)
            binding.tableItemGoalsFor.setTextColor(textColor)
            binding.tableItemGoalsAgainst.setTextColor(textColor)
            binding.tableItemGoalDifference.setTextColor(textColor)
            binding.tableItemPoints.setTextColor(textColor)

            if (standing.teamID == teamId) {
                val useIconAltColour = mContext.resources.getBoolean(R.bool.table_use_alt_crest)
                // getIdentifier returns 0 when no drawable has that name. The alternate crest is
                // used only when the flag is set and it exists. Otherwise the default is used,
                // even if it is 0.
                val defaultIcon = mContext.resources.getIdentifier("club_crest_vector", "drawable", mContext.packageName)
                val altIcon = mContext.resources.getIdentifier("club_crest_vector_colour", "drawable", mContext.packageName)

                // Clearing any pending Glide request stops a crest still loading for a previous
                // team from overwriting the local drawable on this recycled view.
                Glide.with(mContext).clear(binding.tableItemCrest)
                if (useIconAltColour && altIcon > 0) {
                    binding.tableItemCrest.setImageResource(altIcon)
                } else {
                    binding.tableItemCrest.setImageResource(defaultIcon)
                }
            } else {
                Glide.with(mContext)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + standing.teamCrest)
                    .fitCenter()
                    .into(binding.tableItemCrest)
            }

            // Chips from the row's previous binding are removed before new ones are added.
            binding.tableFormContainer.removeAllViews()
            val layoutInflater = LayoutInflater.from(mContext)

            standing.form?.let {

                // An empty list adds no chips, but the container visibility below is still
                // applied.
                if(it.isEmpty()) return@let

                for (index in it.indices) {
                    var formBinding = TableFormItemBinding.inflate(layoutInflater, binding.tableFormContainer, false)

                    // Only the last chip gets a divider, and only when there are at least two. For
                    // five results, index 4 shows it; a single result shows none.
                    if (it.size > 1 && index == it.lastIndex) {
                        formBinding.tableFormDivider.isVisible = true
                    }

                    // Strings other than win, draw or loss keep whatever icon the chip layout
                    // defines.
                    when (it[index]) {
                        "win" -> {
                            formBinding.tableFormIconView.setImageResource(R.drawable.background_stat_circle_win)
                        }
                        "draw" -> {
                            formBinding.tableFormIconView.setImageResource(R.drawable.background_stat_circle_draw)
                        }
                        "loss" -> {
                            formBinding.tableFormIconView.setImageResource(R.drawable.background_stat_circle_loss)
                        }
                    }

                    binding.tableFormContainer.addView(formBinding.tableFormView)
                }
            }

            // Uses the adapter's flag, so all rows change together when the header switch triggers
            // a refresh.
            binding.tableFormContainer.isVisible = showingForm
            binding.tablePointsContainer.isVisible = !showingForm
        }
    }

    /**
     * Implemented by the screen that hosts the table. The header calls one of these depending on
     * isFullScreen.
     */
    interface OnClickListener {
        fun goFullScreen()
        fun closeFullScreen()
    }
}
