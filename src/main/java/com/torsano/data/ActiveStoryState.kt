package com.torsano.data

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

/** The story the pager shows and its current page. */
data class ActiveStoryState(
    val story: Story,
    val page: Page,
)
