/*
 * Turns a list of fixtures into match cards, using one of three card layouts picked from the
 * widget content's style size. getItemViewType chooses the type code. onCreateViewHolder inflates
 * the binding and holder for that code. onBindViewHolder casts the holder back by the same code
 * and passes it the widget content and the fixture at that position. The layout ignores position,
 * so every item in one adapter shares a layout.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemLargeBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemMediumBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemSmallBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes

class MatchCarouselAdapter(
    private val data: List<Fixture>,
    private val widgetContent: WidgetContent?,
    private val activity: FragmentActivity?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = "NewsContentAdapter"


    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder, so all
     * three must agree on each value.
     */
    companion object {
        const val ITEM_LARGE = 0
        const val ITEM_MEDIUM = 1
        const val ITEM_SMALL = 2
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ITEM_LARGE -> {
                val binding = ContentWidgetMatchItemLargeBinding.inflate(inflater, parent, false)
                MatchWidgetLargeViewHolder(binding, activity)
            }
            ITEM_MEDIUM -> {
                val binding = ContentWidgetMatchItemMediumBinding.inflate(inflater, parent, false)
                MatchWidgetMediumViewHolder(binding, activity, true)
            }
            ITEM_SMALL -> {
                val binding = ContentWidgetMatchItemSmallBinding.inflate(inflater, parent, false)
                MatchWidgetSmallViewHolder(binding, activity)
            }
            else -> throw AssertionError("unhandled viewType: $viewType")
        }
    }


    /**
     * The casts hold only because onCreateViewHolder built each holder class for this same
     * itemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ITEM_LARGE -> (holder as MatchWidgetLargeViewHolder).bind(
                widgetContent,
                data[position]
            )
            ITEM_MEDIUM -> (holder as MatchWidgetMediumViewHolder).bind(
                widgetContent,
                data[position]
            )
            ITEM_SMALL -> (holder as MatchWidgetSmallViewHolder).bind(
                widgetContent,
                data[position]
            )
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * A carousel widget with size "medium", a missing size or an unknown size such as "xl" gets
     * ITEM_MEDIUM (1). Any other widget type returns -1, which onCreateViewHolder rejects with an
     * AssertionError.
     */
    override fun getItemViewType(position: Int): Int {
        return when (widgetContent?.widgetType) {
            ContentWidgetTypes.MATCH_CAROUSEL.textValue -> {
                when (widgetContent?.widgetStyle?.size) {
                    "large" -> ITEM_LARGE
                    "medium" -> ITEM_MEDIUM
                    "small" -> ITEM_SMALL
                    else -> ITEM_MEDIUM
                }
            }
            else -> -1
        }
    }
}
