package com.torsano.domain.usecases.data

import com.torsano.domain.entities.stories.Story

/**
 *	Read status of a story together with its completion progress.
 */
data class StoryReadStatus(
	val story: Story,
	val progress: CompletionStatus
) { }
