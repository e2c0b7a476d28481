package com.torsano.ui.pager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * True while a bottom sheet is open over the story, false while it is closed.
 */
internal class OverlayHolder(private val state: StateFlow<BottomSheetState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        state.map { it !is Closed }.distinctUntilChanged().collect(collector)
    }
}
