/*
 * Sets a semantics node's content description to a pluralized share-count phrase, reading
 * resources from the global component's context.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.torsano.R
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents

internal class ShareCountSemantics(private val shareCount: Int) : ((SemanticsPropertyReceiver) -> Unit) {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Throws ClassCastException if the registered component is not a StorytellerComponent.
        val resources = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).context.resources
        // The count both selects the plural form and fills the format argument, so 1 and 5 can get
        // different wording.
        val shareCountDesc = resources.getQuantityString(
            R.plurals.storyteller_share_count,
            shareCount,
            shareCount,
        )
        semanticsPropertyReceiver.contentDescription = shareCountDesc
    }
}
