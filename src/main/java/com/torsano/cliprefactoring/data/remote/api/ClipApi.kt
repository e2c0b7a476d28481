/*
 * Declares the Retrofit endpoints for clip feeds, single clips, clip search, category details and
 * category following, each a suspend call whose result is wrapped in OperationResult. Feed, search
 * and category calls take an attributes map whose entries are each added as query parameters.
 * Follow and unfollow address the same entity by type and id, once in a JSON body and once in the
 * path. Paths start with a slash, so Retrofit resolves them against the host of the base URL.
 */
package com.torsano.cliprefactoring.data.remote.api

import com.torsano.cliprefactoring.data.remote.request.FollowCategoryRequest
import com.torsano.cliprefactoring.data.remote.response.CategoryDetailsBatchResponse
import com.torsano.cliprefactoring.data.remote.response.FollowCategoryStatusResponse
import com.torsano.cliprefactoring.data.remote.response.clip.ClipFeedResponse
import com.torsano.cliprefactoring.data.remote.response.clip.ClipResponse
import com.torsano.remote.common.result.OperationResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface ClipApi {

    /**
     * Retrofit leaves out any query or header argument passed as null, so pageNumber, after and
     * categoryId can each be sent or omitted on their own; recentViewedClipsHeader goes out as a
     * single header string.
     */
    @GET("/api/app/clips/{collectionId}/clips/paged/fresh")
    suspend fun getFreshClipFeed(
        @Path("collectionId") collectionId: String,
        @Header("x-storyteller-recent-viewed-clip-ids") recentViewedClipsHeader: String?,
        @QueryMap attributes: Map<String, String>,
        @Query("userId") userId: String?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("after") after: String?,
        @Query("categoryId") category: String?,
    ): OperationResult<ClipFeedResponse>

    /**
     * Takes the same parameters as getFreshClipFeed; only the path differs, by its extra following
     * segment.
     */
    @GET("/api/app/clips/{collectionId}/clips/paged/fresh/following")
    suspend fun getFollowingClipFeed(
        @Path("collectionId") collectionId: String,
        @Header("x-storyteller-recent-viewed-clip-ids") recentViewedClipsHeader: String?,
        @QueryMap attributes: Map<String, String>,
        @Query("userId") userId: String?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("after") after: String?,
        @Query("categoryId") category: String?,
    ): OperationResult<ClipFeedResponse>

    @GET("/api/app/clips/{clipId}")
    suspend fun getClip(
        @Path("clipId") clipId: String,
    ): OperationResult<ClipResponse>

    /**
     * sorting is always sent, while a null order, timeWindow or userId drops that parameter from
     * the URL.
     */
    @GET("/api/app/search/clips")
    suspend fun searchClips(
        @Query("query") query: String,
        @Query("sorting") sorting: String,
        @Query("order") order: String?,
        @Query("timeWindow") timeWindow: String?,
        @QueryMap attributes: Map<String, String>,
        @Query("userId") userId: String?,
    ): OperationResult<ClipFeedResponse>

    /**
     * categoryIds is one query value, so several ids must be joined into one string before the
     * call.
     */
    @GET("/api/app/categories")
    suspend fun getCategoryDetails(
        @Query("categoryIds") categoryIds: String,
        @QueryMap attributes: Map<String, String>,
    ): OperationResult<CategoryDetailsBatchResponse>

    /**
     * Sends only the attributes map, with each entry as its own query parameter.
     */
    @GET("/api/app/useractivity/canFollow")
    suspend fun getFollowStatus(
        @QueryMap attributes: Map<String, String>,
    ): OperationResult<FollowCategoryStatusResponse>

    /**
     * Posts a FollowCategoryRequest body for the user named in the path; the response carries no
     * payload.
     */
    @POST("/api/UserActivity/{userId}/following")
    suspend fun followCategory(
        @Path("userId") userId: String,
        @Body followRequest: FollowCategoryRequest,
    ): OperationResult<Unit>

    /**
     * Undoes followCategory by placing the same type and id in the path instead of a body.
     */
    @DELETE("/api/UserActivity/{userId}/following/{entityType}/{entityId}")
    suspend fun unfollowCategory(
        @Path("userId") userId: String,
        @Path("entityType") categoryType: String,
        @Path("entityId") categoryId: String,
    ): OperationResult<Unit>
}
