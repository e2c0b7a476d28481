/*
 * A suspend function object that fetches one story row by choosing among three routes in priority
 * order: direct story keys, then search, then the category feed. On failure it reports loading
 * finished to the loader's delegate before rethrowing, so the delegate sees every failed attempt.
 * The user ID sent is null unless personalization is enabled.
 */
package com.torsano.data.stories

import com.torsano.domain.entities.StorytellerError
import com.torsano.remote.common.NetworkError
import com.torsano.remote.dtos.StoryRowDto
import com.torsano.ui.search.SearchInput
import kotlin.coroutines.cancellation.CancellationException

internal class StoryFetchLambda(
    private val loader: StoriesLoader,
    private val categories: List<String>,
    private val firstStoryKey: String?,
    private val secondStoryKey: String?,
    private val thirdStoryKey: String?,
    private val searchInput: SearchInput?,
    private val feedFlag: Boolean,
) : suspend () -> StoryRowDto? {
    override suspend fun invoke(): StoryRowDto? {
        loader.loggingService.info("fetchData, categories $categories", "Storyteller")
        try {
            // If any of the keys are present, fetch the story directly
            if (listOf(firstStoryKey, secondStoryKey, thirdStoryKey).any { it != null }) {
                // The keys are passed in order, including the null ones, whenever at least one is
                // set.
                return loader.storyRemoteDataSource.fetchStory(
                    firstStoryKey, secondStoryKey, thirdStoryKey, loader.userService.getPersistedUserId()
                )
            } else if (searchInput != null) {
                // Search runs only when all three keys are null.
                return loader.searchStories(searchInput)
            } else {
                return loader.storyRemoteDataSource.fetchStoryFeed(
                    feedFlag,
                    categories,
                    loader.userAttributes.customAttributes,
                    loader.userService.getPersistedUserId()
                )
            }
        } catch (err: NetworkError) {
            // This path reports success as true with the current item count, then rethrows the
            // original network error.
            loader.delegate
                .onLoadingFinished(true, null, loader.loadedStories.items.size)
            throw err
        } catch (err: Exception) {
            // Cancellation is rethrown untouched so coroutine cancellation propagates without
            // being reported as an error.
            if (err is CancellationException) throw err
            // Any other failure reports a count of 0 and is replaced by ContentNotFoundError.
            loader.delegate
                .onLoadingFinished(
                    false,
                    StorytellerError.ContentNotFoundError,
                    0
                )
            throw StorytellerError.ContentNotFoundError
        }
    }
}
