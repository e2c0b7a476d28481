package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.runtime.MutableState
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.clip.tabs.ClipEvents
import com.torsano.cliprefactoring.presentation.clip.tabs.ClipsEventMetaData

/** The clip last started on a route's screen, with the event that reported it. */
internal data class ClipSelection(
    val clipKey: ClipKey,
    val event: ClipEvents,
    val metaData: ClipsEventMetaData,
)

/** Records each clip start of the screen with the given key. */
internal class SelectionChangeHandler(
    private val clipKey: ClipKey,
    private val state: MutableState<ClipSelection?>,
) : (ClipEvents, ClipsEventMetaData) -> Unit {
    override fun invoke(event: ClipEvents, metaData: ClipsEventMetaData) {
        state.value = ClipSelection(clipKey, event, metaData)
    }
}

/** Writes each reported flag into the state. */
internal class FilterChangeHandler(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
