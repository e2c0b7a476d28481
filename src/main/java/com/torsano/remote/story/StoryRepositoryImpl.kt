/*
 * Fetches stories from the back end and wraps the results in StoryRowDto. Each raw response goes
 * through ApiResponseMapper with a fallback value. The feed fetch remembers the checksum it last
 * saw in lastVersion. A refresh always overwrites that checksum. A non-refresh fetch that returns
 * the same checksum fails with NetworkError instead of returning the row.
 */
package com.torsano.remote.story

import com.torsano.data.stories.StoryRepository
import com.torsano.domain.usecases.attributes.AttributeMapConverter
import com.torsano.remote.api.AuthorizedApiService
import com.torsano.remote.common.ApiResponseMapper
import com.torsano.remote.common.NetworkError
import com.torsano.remote.dtos.CountDto
import com.torsano.remote.dtos.StoryDto
import com.torsano.remote.dtos.StoryRowDto
import com.torsano.remote.search.SearchApiService

/**
 * Used to fetch stories from the back end.
 */
internal class StoryRepositoryImpl(
    private val authorizedApiService: AuthorizedApiService,
    internal val searchAuthorizedApiService: SearchApiService
) : StoryRepository {
    /**
     * Checksum of the most recent feed fetch. It stays null until the first fetch finishes and is
     * shared by all calls on this instance.
     */
    private var lastVersion: String? = null

    override suspend fun fetchStoryFeed(
        refresh: Boolean,
        categories: List<String>?,
        userAttributes: Map<String, String>?,
        userId: String?
    ): StoryRowDto {
        // A null list and an empty list both send no categories, while ["a","b"] is sent as "a,b".
        val cats = categories?.takeIf { it.isNotEmpty() }?.joinToString(separator = ",")
        val userAttributeMap = AttributeMapConverter.convert(userAttributes)
        val rawRow = authorizedApiService.getDefaultStories(cats, userAttributeMap, userId)

        val mappedRow = ApiResponseMapper.mapResponse(rawRow, StoryRowDto.DEFAULT_INSTANCE)

        if (refresh) {
            lastVersion = mappedRow.checksum
        } else {
            // An unchanged checksum on a non-refresh fetch throws, and the row is not returned.
            // Any other checksum is stored for the next comparison.
            if (lastVersion == mappedRow.checksum) {
                throw NetworkError("The story feed has not been updated")
            }
            lastVersion = mappedRow.checksum
        }

        return mappedRow

    }

    override suspend fun fetchStory(
        slug: String?,
        pageId: String?,
        storyId: String?,
        userId: String?
    ): StoryRowDto? {
        // Lookup order is storyId, then slug, then pageId. The first non-null one is used and the
        // rest are ignored, and null is passed as the mapper's fallback.
        val storyDto: StoryDto? = if (storyId != null) {
            ApiResponseMapper.mapResponse(
                authorizedApiService.getStory(storyId, userId), null
            )
        } else if (slug != null) {
            ApiResponseMapper.mapResponse(authorizedApiService.getStoryByExternalId(slug, userId), null)
        } else if (pageId != null) {
            ApiResponseMapper.mapResponse(authorizedApiService.getStoryByPageId(pageId, userId), null)
        } else {
            // Reached only when storyId, slug and pageId are all null.
            throw UnsupportedOperationException("Either storyId or pageId must not be null.")
        }
        return storyDto?.let {
            // A found story becomes a one-story row with read/unread ordering turned off. A null
            // story gives a null row.
            val storyRowDto = StoryRowDto(
                    enableReadUnreadOrdering = false,
                    stories = listOf(storyDto)
            )

            storyRowDto
        }
    }

    override suspend fun fetchStoryCount(
        openStoryId: String?,
        userAttributes: Map<String, String>?,
        userId: String?
    ): CountDto {
        // User attributes go through the same AttributeMapConverter as in the feed fetch before
        // the request is sent.
        val convertedAttributes = AttributeMapConverter.convert(userAttributes)
        val response = authorizedApiService.getStoryCountByCategory(openStoryId, convertedAttributes, userId)
        return ApiResponseMapper.mapResponse(response,
            CountDto()
        )
    }
}
