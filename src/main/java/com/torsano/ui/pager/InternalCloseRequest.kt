package com.torsano.ui.pager

import com.torsano.ui.compose.components.cards.PendingStoryAction

/**
 * A request from the view model to close the story pager. [storyIndex] is -1 when the current story
 * is not in the loaded list; [closeReason] is the serialized closed reason, or null.
 */
internal data class InternalCloseRequest(
    val storyIndex: Int,
    val storyId: String,
    val isManual: Boolean,
    val closeReason: String?,
    val presentationType: PendingStoryAction?,
    val pageIndex: Long?,
    val screenEventId: Long? = null,
    val animate: Boolean = true,
)
