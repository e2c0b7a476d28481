/*
 * Handles a clip selection when there is no embedded host: the index goes to onSelected, then the
 * activity's trackClosedAndFinish is called with the analytics holder.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import android.app.Activity
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState

internal class ClipSelectionHandler(
    private val embeddedState: StorytellerEmbeddedClipsState?,
    private val onSelected: (Long?) -> Unit,
    private val activity: Activity,
    private val clipModel: ClipAnalyticsHolder,
) : (Long?) -> Unit {
    override fun invoke(index: Long?) {
        // With an embedded state present the call does nothing, so onSelected is not called and
        // the activity is left alone.
        if (embeddedState == null) {
            onSelected(index)
            activity.trackClosedAndFinish(clipModel)
        }
    }
}
