package com.torsano.domain.usecases.analytics

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

/** The story and page shown in the pager, and why the page was opened. */
data class PageSelection(
    val story: Story,
    val page: Page,
    val openedReason: OpenedReason,
)
