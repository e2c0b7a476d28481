/*
 * Requests trivia quizzes for a set of story ids, tagged with the persisted user id, and maps the
 * response with an empty list as the second argument.
 */
package com.torsano.data.stories

import com.torsano.data.storage.UserIdentityRepository
import com.torsano.remote.api.AuthorizedApiService
import com.torsano.remote.common.ApiResponseMapper

internal class SwipedStoriesFetcher(
    private val authorizedApiService: AuthorizedApiService,
    private val userService: UserIdentityRepository
) {

    suspend fun fetchSwipedStories(storyIds: Set<String>) =
        ApiResponseMapper.mapResponse(
            authorizedApiService.getTriviaQuizzes(
                storyIds, userService.getPersistedUserId()
            ), emptyList()
        )
}
