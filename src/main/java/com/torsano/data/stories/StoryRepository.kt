package com.torsano.data.stories

import com.torsano.remote.dtos.CountDto
import com.torsano.remote.dtos.StoryRowDto

/**
 * The stories back end (implemented by StoryRepositoryImpl).
 */
internal interface StoryRepository {

    /** The story row of the given categories; without refresh, an unchanged feed throws NetworkError. */
    suspend fun fetchStoryFeed(
        refresh: Boolean,
        categories: List<String>?,
        userAttributes: Map<String, String>?,
        userId: String?,
    ): StoryRowDto

    /** A row holding the one story found by id, slug or page id, or null when none exists. */
    suspend fun fetchStory(
        slug: String?,
        pageId: String?,
        storyId: String?,
        userId: String?,
    ): StoryRowDto?

    /** The number of stories of a category. */
    suspend fun fetchStoryCount(
        openStoryId: String?,
        userAttributes: Map<String, String>?,
        userId: String?,
    ): CountDto
}
