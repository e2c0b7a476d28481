/*
 * Fetches and holds the latest activity for a user from the authorized API.
 */
package com.torsano.data.stories

import com.torsano.remote.api.AuthorizedApiService
import com.torsano.remote.common.ApiResponseMapper

internal class UserActivityRepository(
    private val authorizedApiService: AuthorizedApiService
) {
    /**
     * This is readable anywhere but written only by fetchUserActivity.
     */
    var userActivity: UserActivityDto? = null
        private set

    suspend fun fetchUserActivity(userId: String) {
        val resp = authorizedApiService.getUserActivity(userId)
        // Each call overwrites the previous value. It becomes null when the mapper yields null.
        userActivity =
            ApiResponseMapper.mapResponse<UserActivityDto>(
                resp,
                null
            ) as UserActivityDto?
    }
}
