/*
 * Feeds a RecyclerView with a mixed match commentary list, storing each row as a ViewType tag
 * paired with its payload. The constructor seeds the list with an optional Storyteller moments
 * grid row and a fixed title row, and the add methods append further rows after them, each
 * refreshing the whole list. getItemViewType turns the tag into its enum ordinal,
 * onCreateViewHolder maps that ordinal back through ViewType.entries to choose a layout binding or
 * a ComposeView, and onBindViewHolder casts the payload to what the chosen holder expects. Rows
 * are only appended; nothing here removes or reorders them.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.MatchCentreCommentaryCustomEmbedBinding
import io.velbetia.gamechanger.databinding.MatchCentreCommentaryCustomTextBinding
import io.velbetia.gamechanger.databinding.MatchCentreCommentaryEmptyBinding
import io.velbetia.gamechanger.databinding.MatchCentreCommentaryGoalEventBinding
import io.velbetia.gamechanger.databinding.MatchCentreCommentaryItemBinding
import io.velbetia.gamechanger.databinding.MatchCentreCommentarySubEventBinding
import io.velbetia.gamechanger.models.match_centre.commentary.Commentary
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary.ProMatchCentreCommentaryViewHolders.CustomEmbedViewHolder
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary.ProMatchCentreCommentaryViewHolders.CustomTextViewHolder
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary.ProMatchCentreCommentaryViewHolders.EmptyViewHolder
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary.ProMatchCentreCommentaryViewHolders.GoalEventViewHolder
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary.ProMatchCentreCommentaryViewHolders.ItemViewHolder
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary.ProMatchCentreCommentaryViewHolders.SubEventViewHolder
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary.ProMatchCentreCommentaryViewHolders.TitleViewHolder
import io.velbetia.gamechanger.storyteller.EmbeddedStorytellerMomentsSection
import io.velbetia.gamechanger.versions.gamechanger.player_profile.StorytellerMomentsViewHolder

/**
 * The lint warning is suppressed because every add method calls notifyDataSetChanged instead of an
 * item-level notification, so each append redraws all rows.
 */
@SuppressLint("NotifyDataSetChanged")
class ProMatchCentreCommentaryAdapter(
    private val matchId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = this::class.simpleName
    /**
     * The payload is a Commentary for ITEM, GOAL, SUB, CUSTOM_EMBED and CUSTOM_TEXT rows, a String
     * for TITLE, and a placeholder 0 for EMPTY and the moments grid.
     */
    private var data: MutableList<Pair<ViewType, Any>> = ArrayList()

    /**
     * Ordinals are the Int view types given to RecyclerView, and both directions use this enum, so
     * they stay consistent; a new entry needs a branch in onCreateViewHolder's exhaustive when and
     * in onBindViewHolder.
     */
    enum class ViewType {
        ITEM, EMPTY, GOAL, SUB, CUSTOM_EMBED, CUSTOM_TEXT, STORYTELLER_MOMENTS_GRID, TITLE
    }

    /**
     * Construction fixes the top of the list: the moments grid at position 0 when shown, then the
     * title at 0 or 1, ahead of any commentary added later.
     */
    init {
        if (EmbeddedStorytellerMomentsSection().shouldShowMomentsRows) {
            data.add(Pair(ViewType.STORYTELLER_MOMENTS_GRID, 0))
        }
        data.add(Pair(ViewType.TITLE, "Min By Min"))
    }

    /**
     * Each add method appends at the end, so callers must add rows in display order.
     */
    fun addItem(item: Commentary) {
        data.add(Pair(ViewType.ITEM, item))
        notifyDataSetChanged()
    }

    fun addGoalEvent(item: Commentary) {
        data.add(Pair(ViewType.GOAL, item))
        notifyDataSetChanged()
    }

    fun addSubEvent(item: Commentary) {
        data.add(Pair(ViewType.SUB, item))
        notifyDataSetChanged()
    }

    fun addEmptySection() {
        // The 0 payload is never read, because EmptyViewHolder binds nothing.
        data.add(Pair(ViewType.EMPTY, 0))
        notifyDataSetChanged()
    }

    fun addCustomEmbed(item: Commentary) {
        data.add(Pair(ViewType.CUSTOM_EMBED, item))
        notifyDataSetChanged()
    }

    fun addCustomText(item: Commentary) {
        data.add(Pair(ViewType.CUSTOM_TEXT, item))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the ordinal from getItemViewType; for example GOAL, ordinal 2, maps back to
        // GOAL here.
        when (ViewType.entries[viewType]) {
            ViewType.ITEM -> {
                return ItemViewHolder(
                    MatchCentreCommentaryItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            ViewType.GOAL -> {
                return GoalEventViewHolder(
                    MatchCentreCommentaryGoalEventBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            ViewType.SUB -> {
                return SubEventViewHolder(
                    MatchCentreCommentarySubEventBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            ViewType.EMPTY -> {
                return EmptyViewHolder(
                    MatchCentreCommentaryEmptyBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            ViewType.CUSTOM_EMBED -> {
                return CustomEmbedViewHolder(
                    MatchCentreCommentaryCustomEmbedBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            ViewType.CUSTOM_TEXT -> {
                return CustomTextViewHolder(
                    MatchCentreCommentaryCustomTextBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            ViewType.TITLE -> {
                // Compose rows take the parent's ViewModelStoreOwner, which may be null, before
                // attachment so the composables inside can resolve ViewModels.
                return ComposeView(parent.context).apply {
                    setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
                }.let {
                    TitleViewHolder(it)
                }
            }
            ViewType.STORYTELLER_MOMENTS_GRID -> {
                return ComposeView(parent.context).apply {
                    setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
                }.let {
                    StorytellerMomentsViewHolder(it)
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every cast below relies on the row kind being paired with the matching payload type; a
        // mismatch throws ClassCastException.
        val item = data[position].second

        if (viewHolder is ItemViewHolder) {
            viewHolder.bind(item as Commentary)
        } else if (viewHolder is GoalEventViewHolder) {
            viewHolder.bind(item as Commentary)
        } else if (viewHolder is SubEventViewHolder) {
            viewHolder.bind(item as Commentary)
        } else if (viewHolder is EmptyViewHolder) {
            // Empty
        } else if (viewHolder is CustomEmbedViewHolder) {
            viewHolder.bind(item as Commentary)
        } else if (viewHolder is CustomTextViewHolder) {
            viewHolder.bind(item as Commentary)
        } else if (viewHolder is StorytellerMomentsViewHolder) {
            // The moments grid binds from the adapter's matchId instead of its 0 payload.
            viewHolder.bind(matchId)
        } else if (viewHolder is TitleViewHolder) {
            viewHolder.bind(item as String)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    /**
     * The count includes the seeded rows, so an adapter without commentary still reports 1 or 2.
     */
    override fun getItemCount(): Int {
        return data.size
    }

}
