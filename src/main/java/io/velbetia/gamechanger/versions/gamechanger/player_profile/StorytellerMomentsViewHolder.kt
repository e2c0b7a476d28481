/*
 * Shows the embedded moments section inside this row's ComposeView, but only when the section
 * allows moment rows and a collection is given.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.storyteller.EmbeddedStorytellerMomentsSection

/**
 * ViewHolder for the embedded Storyteller moments section in RecyclerView
 */
class StorytellerMomentsViewHolder(
    private val view: ComposeView
) : RecyclerView.ViewHolder(view) {

    fun bind(collection: String?) {
        // A null collection, or a section that hides rows, returns early and leaves the view
        // untouched.
        if (!EmbeddedStorytellerMomentsSection().shouldShowMomentsRows || collection == null) return
        EmbeddedStorytellerMomentsSection().showMomentsSection(view, collection)
    }
}
