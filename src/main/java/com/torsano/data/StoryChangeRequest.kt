package com.torsano.data

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.stories.Story

/** A request to show another story of the pager; force applies it even mid-transition. */
data class StoryChangeRequest(
    val story: Story,
    val openedReason: OpenedReason,
    val force: Boolean,
)
