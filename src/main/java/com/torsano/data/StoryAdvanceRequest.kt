package com.torsano.data

import com.torsano.domain.entities.OpenedReason

/** A request to move past the last story of the pager. */
data class StoryAdvanceRequest(
    val openedReason: OpenedReason,
    val isScrollNavigation: Boolean,
)
