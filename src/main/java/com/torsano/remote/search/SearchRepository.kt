package com.torsano.remote.search

import com.torsano.cliprefactoring.data.remote.response.clip.ClipFeedResponse
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.usecases.attributes.StorytellerUserAttributes
import com.torsano.remote.dtos.StoryRowDto
import com.torsano.ui.search.DatePostedFilter
import com.torsano.ui.search.SearchInput

/**
 * Holds the service that is special for search operations.
 */
internal class SearchRepository(
    private val searchApiService: SearchApiService,
    private val userAttributes: StorytellerUserAttributes,
    private val userService: UserIdentityRepository
) {
    /**
     * Stories matching [input], sent with the user's attributes and id.
     */
    suspend fun searchStories(input: SearchInput): StoryRowDto =
        searchApiService.searchStories(
            input.searchQuery,
            input.filterSettings.sortOrder.serializedValue,
            input.filterSettings.searchOrder.value,
            timeWindow(input),
            userAttributes.customAttributes,
            userService.getPersistedUserId().orEmpty(),
        )

    /**
     * Clips matching [input], sent with the user's attributes and id.
     */
    suspend fun searchClips(input: SearchInput): ClipFeedResponse =
        searchApiService.searchClips(
            input.searchQuery,
            input.filterSettings.sortOrder.serializedValue,
            input.filterSettings.searchOrder.value,
            timeWindow(input),
            userAttributes.customAttributes,
            userService.getPersistedUserId().orEmpty(),
        )

    /**
     * Completions the server suggests for what has been typed so far.
     */
    suspend fun suggestions(query: String): List<String> = searchApiService.searchSuggestions(query)

    private fun timeWindow(input: SearchInput): String {
        val datePosted = input.filterSettings.datePosted
        return if (datePosted == DatePostedFilter.ALL) "all" else datePosted.value
    }
}
