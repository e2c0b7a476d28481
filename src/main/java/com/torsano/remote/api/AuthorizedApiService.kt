/*
 * Declares the Retrofit endpoints for ads, polls, trivia quizzes, user activity, stories and
 * activity recording. Each endpoint except one is a suspend function that returns an ApiResponse
 * wrapping a DTO. The activity upload instead returns a Call that the caller must run. Retrofit
 * leaves out any @Query argument that is null, so nullable filters such as externalUserId
 * disappear from the URL when they are absent.
 */
package com.torsano.remote.api

import com.torsano.data.stories.UserActivityDto
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.remote.common.ApiResponse
import com.torsano.remote.dtos.CountDto
import com.torsano.remote.dtos.PollDto
import com.torsano.remote.dtos.StoryDto
import com.torsano.remote.dtos.StoryRowDto
import com.torsano.remote.dtos.StorytellerAdDto
import com.torsano.remote.dtos.TriviaQuizDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface AuthorizedApiService {
    /**
     * Retrofit writes each element of a list parameter as a repeated query key. The "categories"
     * and "storyCategories" lists therefore both appear as separate repeated keys, for example
     * categories=a&categories=b.
     */
    @GET("api/app/ads/stories")
    suspend fun getAdStories(
            @Query("placement") placement: String?,
            @Query("categories") storyCategoryIds: List<String>?,
            @Query("storyCategories") ids: List<String>?,
            @Query("userId") externalUserId: String?,
    ):ApiResponse<StorytellerAdDto>

    @GET("api/app/ads/clips")
    suspend fun getAdClips(
            @Query("collection") collection: String?,
            @Query("clipCategories") ids: List<String>?,
            @Query("userId") externalUserId: String?,
    ):ApiResponse<StorytellerAdDto>

    /**
     * A path starting with "/" resolves from the host root, dropping any path in the base URL.
     * Paths without it, such as the ad endpoints, resolve under the base URL's path.
     */
    @GET("/api/app/polls")
    suspend fun getPolls(
            @Query("engagementUnits") ids: Set<String>,
            @Query("userId") externalUserId: String?,
    ): ApiResponse<List<PollDto>>

    @GET("/api/app/triviaQuizzes")
    suspend fun getTriviaQuizzes(
            @Query("engagementUnits") ids: Set<String>,
            @Query("userId") externalUserId: String?,
    ): ApiResponse<List<TriviaQuizDto>>

    @GET("/api/UserActivity/{externalUserId}")
    suspend fun getUserActivity(
            @Path("externalUserId") externalUserId: String,
    ): ApiResponse<UserActivityDto>

    @GET("/api/app/story/stories/default")
    suspend fun getDefaultStories(
            @Query("categories") storySectionIds: String?,
            @QueryMap receiveAttributes: Map<String, String>,
            @Query("userId") externalUserId: String?,
    ): ApiResponse<StoryRowDto>

    @GET("api/app/story/categories/{categoryId}/stories/count")
    suspend fun getStoryCountByCategory(
            @Path("categoryId") categoryId: String?,
            @QueryMap receiveAttributes: Map<String, String>,
            @Query("userId") externalUserId: String?,
    ): ApiResponse<CountDto>

    @GET("/api/app/story/stories/pages/{pageId}/story")
    suspend fun getStoryByPageId(
            @Path("pageId") pageId: String,
            @Query("userId") externalUserId: String?,
    ): ApiResponse<StoryDto>

    @GET("/api/app/story/stories/{storyId}")
    suspend fun getStory(
            @Path("storyId") storyId: String,
            @Query("userId") externalUserId: String?,
    ): ApiResponse<StoryDto>

    @GET("api/app/story/stories/externalId/{externalId}")
    suspend fun getStoryByExternalId(
            @Path("externalId") externalId: String,
            @Query("userId") externalUserId: String?,
    ): ApiResponse<StoryDto>

    /**
     * This is not a suspend function, so no request is sent until the caller executes or enqueues
     * the returned Call. The Void body means only the status is of use.
     */
    @POST("/api/app/activity/recordActivity/bulk")
    fun recordActivityBulk(@Body userActivity: List<StorytellerUserActivity>): Call<Void>

}
