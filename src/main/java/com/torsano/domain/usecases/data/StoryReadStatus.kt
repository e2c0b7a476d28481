package com.torsano.domain.usecases.data

import com.torsano.domain.entities.stories.Story

/**
 *	Read status of a story together with its completion progress.
 */
data class StoryReadStatus(
	@JvmField val story: Story,
	@JvmField val progress: CompletionStatus
) { }
