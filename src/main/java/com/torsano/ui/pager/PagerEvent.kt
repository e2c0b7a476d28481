package com.torsano.ui.pager

import com.torsano.ui.compose.components.cards.PendingStoryAction

/**
 * An event the story pager view model sends to its activity.
 */
internal sealed class PagerEvent

/**
 * Asks the activity to finish. [pendingStoryAction] is sent back through the result receiver;
 * [screenEventId] is the dismiss request the activity takes part in and releases when destroyed;
 * [animate] false closes without the exit animation; [closeReason] is the serialized closed reason, or null.
 */
internal data class RequestFinishEvent(
    val storyId: String?,
    val pendingStoryAction: PendingStoryAction?,
    val screenEventId: Long?,
    val animate: Boolean,
    val closeReason: String? = null,
) : PagerEvent()
