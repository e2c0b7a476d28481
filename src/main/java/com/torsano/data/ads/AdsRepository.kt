/*
 * Fetches story and clip ads from the authorized API. Each targeting value and the persisted user
 * id is sent only while the global ad-tracking flag is on. Both fetches pass the raw API response
 * to ApiResponseMapper.mapResponse with null as the fallback, so callers get a nullable dto.
 */
package com.torsano.data.ads

import com.torsano.Storyteller
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.remote.api.AuthorizedApiService
import com.torsano.remote.common.ApiResponseMapper
import com.torsano.remote.dtos.StorytellerAdDto

internal class AdsRepository(
  private val apiService: AuthorizedApiService,
  private val userService: UserIdentityRepository
) : AdsDataSource {
    override suspend fun fetchStoriesAd(storiesAdRequestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo): StorytellerAdDto? {
        return ApiResponseMapper.mapResponse(
            apiService.getAdStories(
                placement = storiesAdRequestInfo.placement.ifAdTrackingEnabled(),
                storyCategoryIds = storiesAdRequestInfo.categories.ifAdTrackingEnabled(),
                ids =
                storiesAdRequestInfo.itemInfo.categories.map { it.name }
                    .ifAdTrackingEnabled(),
                externalUserId = userService.getPersistedUserId().ifAdTrackingEnabled()
            ),
            null
        )
    }

    override suspend fun fetchClipsAd(clipsAdRequestInfo: StorytellerAdRequestInfo.ClipsAdRequestInfo): StorytellerAdDto? {
        return ApiResponseMapper.mapResponse(
            apiService.getAdClips(
                collection = clipsAdRequestInfo.collection.ifAdTrackingEnabled(),
                ids =
                clipsAdRequestInfo.itemInfo.categories.map { it.name }
                    .ifAdTrackingEnabled(),
                externalUserId = userService.getPersistedUserId().ifAdTrackingEnabled()
            ),
            null
        )
    }

    /**
     * Returns the receiver when Storyteller.isAdTrackingEnabled reads true and null otherwise. The
     * flag is read again on every call, so each request parameter reflects the flag at the moment
     * it is built.
     */
    internal fun <T> T.ifAdTrackingEnabled(): T? {
        return if (Storyteller.isAdTrackingEnabled.get()) this else null
    }
}
