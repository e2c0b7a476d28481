/*
 * Turns widget content into RecyclerView rows and keeps only the items that pass the user
 * segmentation check. Picking a widget type, creating a view holder and binding each ask the extra
 * handlers from AsbWidgetHandlers first, built from the current data. When none of them answers,
 * DefaultAsbHandler is used. Each kept item is stored with its resolved type, and that type's
 * recyclerViewType becomes the row's view type.
 */
package io.velbetia.gamechanger.screen_builder.ui

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.AsbWidgetHandlers
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.DefaultAsbHandler
import io.velbetia.gamechanger.screen_builder.ui.segmentation.UserSegmentation

open class ScreenBuilderAdapter(activity: FragmentActivity?, theme: ContentTheme) : RecyclerView.Adapter<ContentWidgetViewHolder>() {

    protected val activity: FragmentActivity? = activity
    protected val theme = theme
    /**
     * Each row in display order. getItemViewType reads the first element of a pair and binding
     * reads the second, so both come from the same index.
     */
    val data = mutableListOf<Pair<ContentWidgetTypes, WidgetContent>>()
    private val TAG = ScreenBuilderAdapter::class.simpleName

    open fun addWidgets(items: List<WidgetContent>) {
        items.forEach { item ->
            // only proceed if the data is relevant to this user
            if (UserSegmentation.segmentationCheck(activity?.baseContext, item)) {
                Log.d(TAG, "addWidgets: ${item.widgetType}")
                // The first extra handler that returns a non-null type wins. An item gets no row
                // if neither the extras nor the default give it a type.
                val type =
                    AsbWidgetHandlers.getExtraHandlers(data).firstNotNullOfOrNull { handler ->
                        handler.getWidgetTypeForWidgetContent(
                            item
                        )
                    } ?: DefaultAsbHandler.getWidgetTypeForWidgetContent(item)
                type?.let { data.add(Pair(it, item)) }
            }
        }
        // Refreshes the whole list once per call. Items are appended, so earlier rows stay unless
        // data is cleared first.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ContentWidgetViewHolder =
        AsbWidgetHandlers.getExtraHandlers(data).firstNotNullOfOrNull { handler ->
            handler.onCreateViewHolder(
                parent = parent,
                viewType = type,
                activity = activity,
                theme = theme
            )
        } ?: DefaultAsbHandler.onCreateViewHolder(
            parent = parent,
            viewType = type,
            activity = activity,
            theme = theme
        )

    override fun onBindViewHolder(holder: ContentWidgetViewHolder, position: Int) {
        var bound = false
        // Stops at the first handler that reports it bound the holder. Default binding runs only
        // when no handler did.
        for (contentWidgetAdapterHandler in AsbWidgetHandlers.getExtraHandlers(data)) {
            if (contentWidgetAdapterHandler.bindDataToViewHolder(
                    holder,
                    data[position].second
                )
            ) {
                bound = true
                break
            }
        }
        if (!bound) {
            DefaultAsbHandler.bindDataToViewHolder(
                holder = holder,
                data = data[position].second
            )
        }
    }

    override fun getItemCount() = data.size

    /**
     * A type without a recyclerViewType maps to RecyclerView.INVALID_TYPE.
     */
    override fun getItemViewType(position: Int) =
        data[position].first.recyclerViewType ?: RecyclerView.INVALID_TYPE

}
