package com.torsano.cliprefactoring.presentation.clip.utils

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries events from the host (or an embedding app) to the clip screens.
 */
class ClipStateHolder {
    val events = MutableSharedFlow<ClipEvent>()

    sealed interface ClipEvent {
        data object Refresh : ClipEvent
        data object CloseStoryller : ClipEvent
        data class ShowMessage(val message: String) : ClipEvent
    }
}
