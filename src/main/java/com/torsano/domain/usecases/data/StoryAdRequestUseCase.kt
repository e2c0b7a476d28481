/*
 * Records a story's ad as requested and removes the story from the pending ad requests. The
 * repository must be a StoryAdsTracker, or the cast throws.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository
import com.torsano.data.StoryAdsTracker
import com.torsano.domain.entities.stories.Story

class StoryAdRequestUseCase(
	private val storyAdsRepository: StoryAdsRepository
) {
	fun markStoryAdRequested(story: Story) {
		val storyAdsTracker = storyAdsRepository as StoryAdsTracker
		val storyId = story.id
		storyAdsTracker.requestedAdIds.add(storyId)
		storyAdsTracker.pendingAdRequestStoryIds.remove(storyId)
	}
}
