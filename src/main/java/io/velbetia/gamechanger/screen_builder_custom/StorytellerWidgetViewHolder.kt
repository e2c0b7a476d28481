/*
 * Wraps a ComposeView and, on each bind, replaces its composition with the Storyteller composable
 * for the given widget content. The composable runs inside MaterialTheme and receives the possibly
 * null activity.
 */
package io.velbetia.gamechanger.screen_builder_custom

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder
import io.velbetia.gamechanger.storyteller.StorytellerComposables

class StorytellerWidgetViewHolder(private val composeView: ComposeView, private val activity: FragmentActivity?): ContentWidgetViewHolder(composeView) {
    val TAG = this::class.simpleName

    fun bind(widgetContent: WidgetContent) {

        // setContent replaces earlier content, so a recycled holder shows only the latest bound
        // item.
        composeView.setContent {
            MaterialTheme {
                StorytellerComposables.ShowStoryteller(composeView, widgetContent, activity)
            }
        }
    }
}
