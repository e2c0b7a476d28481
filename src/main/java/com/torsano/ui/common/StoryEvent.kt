package com.torsano.ui.common

import com.torsano.domain.entities.StorytellerError

/**
 * Loading events of a stories list, delivered to its StorytellerListViewDelegate.
 */
sealed class StoryEvent

object DataLoadStarted : StoryEvent()

data class DataLoadComplete(
    val success: Boolean,
    val error: StorytellerError?,
    val dataCount: Int,
) : StoryEvent()
