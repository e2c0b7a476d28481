package com.torsano.cliprefactoring.presentation.clip.tabs

import android.app.Activity
import androidx.compose.runtime.State
import com.torsano.cliprefactoring.domain.model.clip.FollowableEntryMode
import com.torsano.ui.util.followablelayout.FollowableLayoutController

/**
 * Entry-point coroutine for the follow list feature.
 *
 * Branches on the current clip's
 * [FollowableEntryMode]:
 * - [FollowableEntryMode.ACTION]: if the clip's followable category carries a
 * [com.torsano.domain.entities.Action], dispatches it via [ClipTabsViewModel.handleAction].
 * - Any other mode: opens the follow list via [FollowableLayoutController.openFollowList].
 * - No current clip: does nothing.
 */
class FollowableEntryCoroutine(
    private val followableLayout: FollowableLayoutController,
    private val modeState: State<ClipTabsState>,
    private val viewModel: ClipTabsViewModel,
    private val activity: Activity,
) {
    suspend fun invoke() {
        // An ACTION mode whose followable category has no action does nothing.
        when (modeState.value.currentClip?.followableEntryMode) {
            FollowableEntryMode.ACTION -> {
                // State is read again here, so the clip may differ from the one checked above. The
                // safe calls cover it becoming null.
                modeState.value.currentClip?.followableCategory?.action?.let {
                    viewModel.handleAction(activity, it)
                }
            }
            null -> Unit
            else -> followableLayout.openFollowList()
        }
    }
}
