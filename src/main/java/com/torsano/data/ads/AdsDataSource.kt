package com.torsano.data.ads

import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.remote.dtos.StorytellerAdDto

/**
 * The Storyteller ads back end of a data source.
 */
internal interface AdsDataSource {

    /** The ad served for a stories ad slot, or null when none is served. */
    suspend fun fetchStoriesAd(storiesAdRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo): StorytellerAdDto?

    /** The ad served for a clips ad slot, or null when none is served. */
    suspend fun fetchClipsAd(clipsAdRequestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo): StorytellerAdDto?
}
