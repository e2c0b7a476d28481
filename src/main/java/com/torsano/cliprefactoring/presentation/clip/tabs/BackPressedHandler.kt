/*
 * Handles a back press: on the top-level screen with no category, the press is first offered to
 * the host listener and stops there if consumed. Otherwise the back-button close reason is
 * recorded on the analytics holder and the navigator is invoked with false.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.ClosedReason
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState

internal class BackPressedHandler(
    private val clipsState: StorytellerEmbeddedClipsState?,
    private val clipKey: ClipKey,
    private val model: ClipAnalyticsHolder,
    private val navigator: ClipBackNavigator,
): () -> Unit {
    override fun invoke() {
        // On the top-level "all clips" screen the host listener may consume the back press
        if (clipsState != null && clipsState.topLevelBack && clipKey.categoryId == null) {
            val listener = clipsState.listener
            if (AdIndexMapper.orFalse(listener?.onTopLevelBackPressed())) return
        }

        // The close reason is stored before navigation so it is already set when the navigator
        // runs.
        model.closedReason = ClosedReason.BACK_BUTTON_TAPPED
        navigator.invoke(false)
    }
}
