/*
 * Lists the one-shot effects a card action can emit: showing a bottom sheet, opening content from
 * a story while closing the current one, sharing, or passing on a media loading event.
 */
package com.torsano.ui.compose.components.cards

import com.torsano.ui.pager.BottomSheetState

internal sealed class ActionSideEffect {

    data class ShowBottomSheet(
        val state: BottomSheetState,
        val isPrimaryButtonClicked: Boolean
    ) : ActionSideEffect()

    data class OpenFromStoryAndCloseCurrent(val pendingAction: PendingStoryAction) : ActionSideEffect()

    data object Share : ActionSideEffect()

    /**
     * Wraps com.torsano.MediaLoadingEvent. The fully qualified name is needed because this nested
     * class has the same simple name.
     */
    internal data class MediaLoadingEvent(val event: com.torsano.MediaLoadingEvent) : ActionSideEffect()
}
