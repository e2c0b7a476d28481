package com.torsano.remote.search

import com.torsano.cliprefactoring.data.remote.response.clip.ClipFeedResponse
import com.torsano.remote.dtos.StoryRowDto
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Search API Service Interface
 */
interface SearchApiService {

    /**
     * Fetch clips via search
     */
    @GET("/api/app/search/clips")
    suspend fun searchClips(
        @Query("query") query: String,
        @Query("sorting") sorting: String,
        @Query("order") order: String,
        @Query("timeWindow") timeWindow: String,
        @QueryMap userAttributes: Map<String, String>,
        @Query("userId") userId: String,
    ): ClipFeedResponse

    /**
     * Obtain the search suggestion
     */
    @GET("/api/app/search/suggestions")
    suspend fun searchSuggestions(
        @Query("query") query: String
    ): List<String>


    /**
     * Fetch stories via search
     */
    @GET("/api/app/search/stories")
    suspend fun searchStories(
        @Query("query") query: String,
        @Query("sorting") sorting: String,
        @Query("order") order: String,
        @Query("timeWindow") timeWindow: String,
        @QueryMap userAttributes: Map<String, String>,
        @Query("userId") userId: String,
    ): StoryRowDto
}
