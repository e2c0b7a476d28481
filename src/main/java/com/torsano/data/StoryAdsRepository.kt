package com.torsano.data

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

/**
 * The stories ads of a data source: reports ad opportunities and fetches story- and page-level
 * ads (implemented by StoryAdsTracker).
 */
interface StoryAdsRepository {

    fun trackAdOpportunity(
        story: Story,
        page: Page?,
        adIndex: Int,
        categories: List<String>,
    )

    /** The ad for a page, or null when none could be fetched. */
    suspend fun fetchPageAd(
        page: Page,
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
    ): Ad?

    /** The ad shown as a story of its own, or null when none could be fetched. */
    suspend fun fetchStoryAd(
        story: Story,
        requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
    ): Ad?
}
