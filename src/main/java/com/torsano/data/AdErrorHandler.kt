/*
 * Reports a failed ad load for one story page to the tracker host, using the story, page, request
 * info and placement captured at construction and the story's categories. The mute flag is read
 * from adContext when invoke runs, and nothing is resumed or returned.
 */
package com.torsano.data

import com.torsano.domain.ads.entities.StorytellerAdLoadError
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

class AdErrorHandler(
    private val host: StoryAdsTracker,
    private val story: Story,
    private val page: Page,
    private val requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
    private val placement: String,
    private val adContext: AdContext
) {
    fun invoke(error: StorytellerAdLoadError) {
            host.trackAdFailedToLoad(
                story = story,
                page = page,
                adRequestInfo = requestInfo,
                placement = placement,
                error = error,
                isMuted = adContext.isMuted,
                categories = story.categories
            )
        }
    }
