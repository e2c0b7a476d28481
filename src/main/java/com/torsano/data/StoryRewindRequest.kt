package com.torsano.data

import com.torsano.domain.entities.OpenedReason

/** A request to go back from the first page of the first story of the pager. */
data class StoryRewindRequest(
    val openedReason: OpenedReason,
    val isScrollNavigation: Boolean,
    val passive: Boolean,
)
