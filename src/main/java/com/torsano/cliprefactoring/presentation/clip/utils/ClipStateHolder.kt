package com.torsano.cliprefactoring.presentation.clip.utils

import androidx.compose.runtime.snapshotFlow
import com.torsano.ui.util.followablelayout.FollowableLayoutController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Carries events from the host (or an embedding app) to the clip screens.
 */
class ClipStateHolder {
    val events = MutableSharedFlow<ClipEvent>()

    /** Tab last picked in the tabs header: 0 the feed, 1 Following. */
    val selectedTab = MutableStateFlow(0)

    /** Whether the followable-category panel is open. */
    val isFollowableLayoutOpen = MutableStateFlow(false)

    suspend fun onTabSelected(index: Int) {
        selectedTab.emit(index)
    }

    /** Mirrors the panel's open state into [isFollowableLayoutOpen] until the caller is cancelled. */
    suspend fun observeSwipeState(controller: FollowableLayoutController) {
        snapshotFlow { controller.isFollowableLayoutOpen.value }.collect { isFollowableLayoutOpen.value = it }
    }

    sealed interface ClipEvent {
        data object Refresh : ClipEvent
        data object CloseStoryller : ClipEvent
        data class ShowMessage(val message: String) : ClipEvent
    }
}
