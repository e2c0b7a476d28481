package com.torsano.data

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.pages.Page

/** A request to show a page of the current story, and why it is opened. */
data class PageChangeRequest(
    val page: Page,
    val openedReason: OpenedReason,
)
