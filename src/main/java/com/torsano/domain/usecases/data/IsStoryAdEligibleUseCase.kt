package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository
import com.torsano.data.StoryAdsTracker
import com.torsano.domain.entities.stories.Story

class IsStoryAdEligibleUseCase(
    private val storyAdsRepository: StoryAdsRepository,
) {

    /**
     * Determines whether a story ad is eligible to be shown.
     *
     * @param story The story to check for ad eligibility.
     * @return True if the story is eligible for an ad, false otherwise.
     */
    fun isStoryAdEligible(story: Story): Boolean {
        val storyAdsTracker = storyAdsRepository as StoryAdsTracker
        // A story is eligible only when an ad was requested for it and it is not yet in
        // storyAdIds. The cast throws ClassCastException if the repository is not a
        // StoryAdsTracker.
        return story.id in storyAdsTracker.requestedAdIds && story.id !in storyAdsTracker.storyAdIds
    }
}
