/*
 * Resolves screen-builder widget content of the Storyteller widget type to one of five content
 * widget kinds, then creates and binds holders for them. getWidgetTypeForWidgetContent filters on
 * the widget type text and delegates to getContentWidgetType, which combines the item's content
 * type and view type. onCreateViewHolder accepts only the recycler view types of those five kinds
 * and builds a ComposeView-backed StorytellerWidgetViewHolder. bindDataToViewHolder then hands the
 * content to that holder. Returning null or false marks items this handler does not handle.
 */
package io.velbetia.gamechanger.screen_builder_custom

import android.util.Log
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.AsbContentWidgetHandler
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.STORYTELLER_WIDGET_TYPE

class StorytellerContentWidgetHandler: AsbContentWidgetHandler {
    private val TAG = this::class.simpleName

    /**
     * Any widget type text other than the Storyteller one yields null without being inspected
     * further.
     */
    override fun getWidgetTypeForWidgetContent(widgetContent: WidgetContent): ContentWidgetTypes? {

        return when (widgetContent.widgetType) {
            STORYTELLER_WIDGET_TYPE.textValue -> {
                getContentWidgetType(widgetContent)
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Both values are derived from the same item. For example, STORIES with GRID gives
     * STORIES_GRID, and CLIPS with ROW gives CLIPS_ROW.
     */
    fun getContentWidgetType(item: WidgetContent): ContentWidgetTypes? {
        val storyViewType = STORYTELLER_WIDGET_TYPE.StorytellerViewTypes.from(item)
        val storyContentType = STORYTELLER_WIDGET_TYPE.StorytellerContentTypes.from(item)

        return if (storyContentType == STORYTELLER_WIDGET_TYPE.StorytellerContentTypes.STORIES && storyViewType == STORYTELLER_WIDGET_TYPE.StorytellerViewTypes.ROW) {
            STORYTELLER_WIDGET_TYPE.STORIES_ROW

        } else if (storyContentType == STORYTELLER_WIDGET_TYPE.StorytellerContentTypes.STORIES && storyViewType == STORYTELLER_WIDGET_TYPE.StorytellerViewTypes.GRID) {
            STORYTELLER_WIDGET_TYPE.STORIES_GRID

        } else if (storyContentType == STORYTELLER_WIDGET_TYPE.StorytellerContentTypes.CLIPS && storyViewType == STORYTELLER_WIDGET_TYPE.StorytellerViewTypes.ROW) {
            STORYTELLER_WIDGET_TYPE.CLIPS_ROW

        } else if (storyContentType == STORYTELLER_WIDGET_TYPE.StorytellerContentTypes.CLIPS && storyViewType == STORYTELLER_WIDGET_TYPE.StorytellerViewTypes.GRID) {
            STORYTELLER_WIDGET_TYPE.CLIPS_GRID

        } else if (storyContentType == STORYTELLER_WIDGET_TYPE.StorytellerContentTypes.CARD) {
            STORYTELLER_WIDGET_TYPE.CARD

        } else {
            // Reached for any other pairing, such as CLIPS with a view type that is neither ROW
            // nor GRID. Both values are logged and null is returned.
            Log.e(
                TAG,
                "unrecognised storyteller contentType & viewType!\nstoryteller content type: '$storyContentType'; view type: '$storyViewType'"
            )
            return null
        }
    }

    /**
     * The activity is kept by the holder, and the theme is unused here. Any view type outside the
     * five Storyteller ones returns null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, activity: FragmentActivity?, theme: ContentTheme): ContentWidgetViewHolder? {
        if(
            viewType == STORYTELLER_WIDGET_TYPE.STORIES_ROW.recyclerViewType ||
            viewType == STORYTELLER_WIDGET_TYPE.STORIES_GRID.recyclerViewType ||
            viewType == STORYTELLER_WIDGET_TYPE.CLIPS_ROW.recyclerViewType ||
            viewType == STORYTELLER_WIDGET_TYPE.CLIPS_GRID.recyclerViewType ||
            viewType == STORYTELLER_WIDGET_TYPE.CARD.recyclerViewType
        ) {
            // The compose view takes over the parent's ViewModelStoreOwner
            val view = ComposeView(parent.context)
            // The owner is set before the holder is returned, so composables that look up a
            // ViewModel through the view tree find the parent's owner. If the parent has no owner,
            // null is set.
            view.setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())

            return StorytellerWidgetViewHolder(view, activity)
        }
        return null
    }

    override fun bindDataToViewHolder(
        holder: ContentWidgetViewHolder,
        data: WidgetContent
    ):Boolean {
        // Only holders built by onCreateViewHolder pass this check. Any other holder is left
        // untouched and false is returned.
        if (holder is StorytellerWidgetViewHolder) {
            holder.bind(data)
            return true
        } else {
            return false
        }
    }
}
