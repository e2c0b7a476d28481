/*
 * Renders a league table in a RecyclerView from a list of TablesUIModel rows: competition headers,
 * a column-title row and one row per team standing. Each model kind maps to its own view type and
 * holder. Two adapter-wide flags, showingForm and isFullScreen, decide which columns both the
 * title row and the standing rows show, so the two stay aligned. Toggling the header switch
 * rewrites showingForm and rebinds every row, while the fullscreen button hands control to the
 * OnClickListener. Helper methods build and rebind a detached column-title view for use as a
 * sticky header.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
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
import io.velbetia.gamechanger.versions.gamechanger.matches.tables.StickyHeader
import io.velbetia.gamechanger.versions.gamechanger.matches.tables.TablesUIModel

/**
 * teamId is compared with each standing's teamID to pick the highlighted row. A null
 * onClickListener hides the fullscreen button in every header.
 */
class ProTablesAdapter(private val mContext: Context, private var showingForm: Boolean = false, private var isFullScreen: Boolean = false, private val teamId: String,
private val onClickListener: OnClickListener?) : ListAdapter<TablesUIModel, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_COLUMNS = 1
        const val TYPE_ITEM = 2
    }

    /**
     * Any code other than header or columns falls to the standing layout, so TYPE_ITEM needs no
     * branch of its own.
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
     * The casts rely on getItemViewType mapping each model kind to the holder created for it, so a
     * Header always reaches a HeaderViewHolder and an Item a StandingViewHolder. Columns rows
     * carry no data and bind only from the adapter flags.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is HeaderViewHolder -> {
                holder.bind((item as TablesUIModel.Header).tableData)
            }
            is ColumnsViewHolder -> {
                holder.bind(showingForm, isFullScreen)
            }
            is StandingViewHolder -> {
                holder.bind((item as TablesUIModel.Item).data)
            }
        }
    }

    /**
     * The when has no else branch, so it must name every TablesUIModel subtype. A new subtype must
     * be added here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TablesUIModel.Header -> TYPE_HEADER
            is TablesUIModel.Columns -> TYPE_COLUMNS
            is TablesUIModel.Item -> TYPE_ITEM
        }
    }

    /**
     * The bounds check keeps getItem from being called with an out-of-range index such as
     * RecyclerView.NO_POSITION (-1), which returns false instead.
     */
    fun isHeader(position: Int): Boolean {
        // Whether the item at this position is a sticky header
        return position >= 0 && position < itemCount && getItem(position) is StickyHeader
    }

    inner class ColumnsViewHolder(private val binding: TableFullColumnsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Form and points containers are mutually exclusive. The won, drawn, lost and
         * points-for/against titles appear only in full screen, matching the cells hidden in
         * StandingViewHolder.
         */
        fun bind(showingForm: Boolean, isFullScreen: Boolean) {
            binding.tableFormContainer.visibility = if(showingForm) View.VISIBLE else View.GONE
            binding.tablePointsContainer.visibility = if(!showingForm) View.VISIBLE else View.GONE
            binding.wonText.visibility = if(isFullScreen) View.VISIBLE else View.GONE
            binding.drawnText.visibility = if(isFullScreen) View.VISIBLE else View.GONE
            binding.lostText.visibility = if(isFullScreen) View.VISIBLE else View.GONE
            binding.pointsForText.visibility = if(isFullScreen) View.VISIBLE else View.GONE
            binding.pointsAgainstText.visibility = if(isFullScreen) View.VISIBLE else View.GONE
        }
    }

    inner class HeaderViewHolder(private val binding: TableHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("DiscouragedApi")
        fun bind(tableData: TableData) {
            binding.tableHeaderCompetition.text = tableData.competitionName
            binding.tableFullscreenButton.visibility = if(onClickListener != null) View.VISIBLE else View.GONE
            if(isFullScreen) {
                binding.tableFullscreenButton.setImageResource(R.drawable.ic_close)
            } else {
                binding.tableFullscreenButton.setImageResource(R.drawable.ic_fullscreen)
            }
            binding.tableHeaderLogo.visibility = if(tableData.competitionIcons != null) View.VISIBLE else View.GONE
            if(tableData.competitionIcons != null) {
                // The theme's themeName attribute is resolved on every bind. When it reads
                // "DarkTheme", the white pill image replaces the full-colour one, and either value
                // is appended to IMAGE_HANDLER_URL to form the Glide URL.
                val typedValue = TypedValue()
                var pillColour = tableData.competitionIcons?.pillFullColour
                mContext.theme.resolveAttribute(R.attr.themeName, typedValue, true)
                if ("DarkTheme" == typedValue.string) {
                    pillColour = tableData.competitionIcons?.pillWhiteColour
                }
                Glide.with(mContext).load(GcApiUrls.IMAGE_HANDLER_URL + pillColour)
                        .fitCenter()
                        .into(binding.tableHeaderLogo)
            }
            // The listener is removed before setting isChecked, so restoring the state of a
            // recycled header does not fire the old listener and trigger notifyDataSetChanged in
            // the middle of a bind.
            binding.tableHeaderSwitch.setOnCheckedChangeListener(null)
            binding.tableHeaderSwitch.isChecked = showingForm
            // A user toggle stores the new value in the adapter-wide flag, then rebinds every row
            // so all column titles and standing rows switch between form and points together.
            binding.tableHeaderSwitch.setOnCheckedChangeListener { _, isChecked ->
                showingForm = isChecked
                notifyDataSetChanged()
            }
            binding.tableFullscreenButton.setOnClickListener{
                onClickListener?.let {
                    if(isFullScreen) {
                        it.closeFullScreen()
                    } else {
                        it.goFullScreen()
                    }
                }
            }
        }
    }

    inner class StandingViewHolder(private val binding: TableFullItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Typefaces are captured when the holder is created, before any bind changes them. A
         * recycled holder that last showed the highlighted team can then be put back to its layout
         * fonts.
         */
        private val defaultTypefaces = listOf(binding.tableItemPosition, binding.tableItemTeam, binding.tableItemGamesPlayed,
                binding.tableItemWins, binding.tableItemDraws, binding.tableItemLosses, binding.tableItemGoalsFor,
                binding.tableItemGoalsAgainst, binding.tableItemGoalDifference, binding.tableItemPoints).associateWith { it.typeface }
        @SuppressLint("DiscouragedApi")
        fun bind(standing: TeamStanding) {
            // Position and games played are nullable and leave the cell empty when null. Goal
            // difference text comes from the standing itself.
            binding.tableItemPosition.text = standing.position?.toString()
            binding.tableItemTeam.text = standing.shortTeamName
            binding.tableItemGamesPlayed.text = standing.played?.toString()
            binding.tableItemWins.text = standing.won.toString()
            binding.tableItemDraws.text = standing.drawn.toString()
            binding.tableItemLosses.text = standing.lost.toString()
            binding.tableItemGoalsFor.text = standing.goalsFor.toString()
            binding.tableItemGoalsAgainst.text = standing.goalsAgainst.toString()
            binding.tableItemGoalDifference.text = standing.getGoalDifference()
            binding.tableItemPoints.text = standing.points.toString()
            binding.tableItemWins.visibility = if(isFullScreen) View.VISIBLE else View.GONE
            binding.tableItemDraws.visibility = if(isFullScreen) View.VISIBLE else View.GONE
            binding.tableItemLosses.visibility = if(isFullScreen) View.VISIBLE else View.GONE
            binding.tableItemGoalsFor.visibility = if(isFullScreen) View.VISIBLE else View.GONE
            binding.tableItemGoalsAgainst.visibility = if(isFullScreen) View.VISIBLE else View.GONE
            // A true lineAfterData gives the zone border drawable; null or false gives the grey
            // border.
            if(standing.lineAfterData == true) {
                binding.tableItemContainer.background = AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.border_bottom_table_zone
                )
            } else {
                binding.tableItemContainer.background = AppCompatResources.getDrawable(
                        mContext,
                        R.drawable.border_bottom_grey
                )
            }

            // Only the row whose teamID equals the adapter's teamId gets the highlight background
            // and text colour. All other rows get white and the normal text colour, which also
            // resets recycled rows.
            val backgroundColor = if (standing.teamID == teamId) {
                ContextCompat.getColor(mContext, R.color.table_club_highlighted)
            } else {
                ContextCompat.getColor(mContext, R.color.white)
            }

            val textColor = if (standing.teamID == teamId) {
                ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted)
            } else {
                ContextCompat.getColor(mContext, R.color.table_item_text_color)
            }
            itemView.setBackgroundColor(backgroundColor)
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
                // Crest drawables are looked up by name, where getIdentifier returns 0 if missing.
                // The colour variant is used only when the alt-crest flag is on and that drawable
                // exists, otherwise club_crest_vector is used.
                val useAltCrest = mContext.resources.getBoolean(R.bool.table_use_alt_crest)
                val clubCrest = mContext.resources.getIdentifier("club_crest_vector", "drawable", mContext.packageName)
                val clubCrestColour = mContext.resources.getIdentifier("club_crest_vector_colour", "drawable", mContext.packageName)
                // Clearing Glide first stops a crest load still pending from the holder's previous
                // team from overwriting the local image.
                Glide.with(mContext).clear(binding.tableItemCrest)
                if(useAltCrest && clubCrestColour > 0) {
                    binding.tableItemCrest.setImageResource(clubCrestColour)
                } else {
                    binding.tableItemCrest.setImageResource(clubCrest)
                }
                // The highlight font is loaded from the asset path named in a string resource and
                // applied with NORMAL style to every text cell.
                val font = Typeface.createFromAsset(mContext.assets, mContext.getString(R.string.table_highlighted_font))
                binding.tableItemPosition.setTypeface(font, Typeface.NORMAL)
                binding.tableItemTeam.setTypeface(font, Typeface.NORMAL)
                binding.tableItemGamesPlayed.setTypeface(font, Typeface.NORMAL)
                binding.tableItemWins.setTypeface(font, Typeface.NORMAL)
                binding.tableItemDraws.setTypeface(font, Typeface.NORMAL)
                binding.tableItemLosses.setTypeface(font, Typeface.NORMAL)
                binding.tableItemGoalsFor.setTypeface(font, Typeface.NORMAL)
                binding.tableItemGoalsAgainst.setTypeface(font, Typeface.NORMAL)
                binding.tableItemGoalDifference.setTypeface(font, Typeface.NORMAL)
                binding.tableItemPoints.setTypeface(font, Typeface.NORMAL)
            } else {
                // Non-highlighted rows restore the captured fonts and load the team crest by
                // appending teamCrest to IMAGE_HANDLER_URL.
                defaultTypefaces.forEach { (view, face) -> view.typeface = face }
                Glide.with(mContext).load(GcApiUrls.IMAGE_HANDLER_URL + standing.teamCrest)
                        .fitCenter()
                        .into(binding.tableItemCrest)
            }

           // Form icons are rebuilt from scratch on each bind, so views left by a recycled row are
           // removed first.
           binding.tableFormContainer.removeAllViews()
           val father = LayoutInflater.from(mContext)
            standing.form?.let { form ->
                if (form.isNotEmpty()) {
                    // Each form entry inflates one icon. "win", "draw" and "loss" pick a circle
                    // drawable, and any other string keeps the icon as inflated.
                    form.forEachIndexed { i, formItem ->
                        val formBinding = TableFormItemBinding.inflate(father, binding.tableFormContainer, false)
                        // Only the final icon shows its divider, and only when there are at least
                        // two. With five results, index 4 gets it; with a single result, none
                        // does.
                        if(form.size > 1 && i == form.count() - 1) {
                            formBinding.tableFormDivider.visibility = View.VISIBLE
                        }
                        when (formItem) {
                            "win" -> formBinding.tableFormIconView.setImageResource(R.drawable.background_stat_circle_win)
                            "draw" -> formBinding.tableFormIconView.setImageResource(R.drawable.background_stat_circle_draw)
                            "loss" -> formBinding.tableFormIconView.setImageResource(R.drawable.background_stat_circle_loss)
                        }
                        binding.tableFormContainer.addView(formBinding.tableFormView)
                    }
                }
            }
            // The same showingForm flag as the column-title row, so a standing shows either its
            // form icons or its points cells.
            binding.tableFormContainer.visibility = if(showingForm) View.VISIBLE else View.GONE
            binding.tablePointsContainer.visibility = if(!showingForm) View.VISIBLE else View.GONE
        }

    }

    /**
     * Identity is decided per kind: headers by their table's teamId, columns rows by their columns
     * value, standings by team. Two rows of different kinds are never the same item.
     */
    class DiffCallback : DiffUtil.ItemCallback<TablesUIModel>() {
        override fun areItemsTheSame(oldItem: TablesUIModel, newItem: TablesUIModel): Boolean {
            return when {
                oldItem is TablesUIModel.Header && newItem is TablesUIModel.Header ->
                    oldItem.tableData.teamId == newItem.tableData.teamId
                oldItem is TablesUIModel.Columns && newItem is TablesUIModel.Columns ->
                    oldItem.columns == newItem.columns
                oldItem is TablesUIModel.Item && newItem is TablesUIModel.Item ->
                    oldItem.data.teamID == newItem.data.teamID
                else -> false
            }
        }

        /**
         * Contents are compared with the models' own equals, so any changed field triggers a
         * rebind of a row already judged the same.
         */
        override fun areContentsTheSame(oldItem: TablesUIModel, newItem: TablesUIModel): Boolean {
            return oldItem == newItem
        }
    }

    // Sticky header helper methods
    fun createHeaderView(parent: RecyclerView, position: Int): View {
        // The holder is stored in the view's tag so bindHeaderView can recover it later without
        // going through the RecyclerView's pool.
        val binding = stickyHeaderBinding(parent)
        binding.itemView.tag = binding
        return binding.itemView
    }

    /**
     * Rebinds a sticky header view with the current flags. A view whose tag is not a
     * ColumnsViewHolder is ignored.
     */
    fun bindHeaderView(view: View, position: Int) {
        val viewHolder = view.tag as? ColumnsViewHolder ?: return
        viewHolder.bind( showingForm, isFullScreen)
    }

    /**
     * Inflates a column-title row detached from the parent, since attachToParent is false, and
     * wraps it in a holder that is not registered with the adapter.
     */
    fun stickyHeaderBinding(parent: ViewGroup): ColumnsViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        val binding = TableFullColumnsBinding.inflate(layoutInflater, parent, false)
        return ColumnsViewHolder(binding)
    }

    /**
     * Implemented by the host screen. The header's fullscreen button calls one of these depending
     * on isFullScreen.
     */
    interface OnClickListener {
        fun goFullScreen()
        fun closeFullScreen()
    }
}
