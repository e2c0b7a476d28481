package com.torsano.remote.card

import com.torsano.remote.common.ApiResponse
import com.torsano.remote.dtos.card.CardCollectionDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Storyteller Cards > API Service
 */
internal interface CardApi {
    /**
     * Fetch the card collection with the given id
     */
    @GET("/api/app/cards/{collectionId}")
    suspend fun getCardCollection(
        @Path("collectionId") collectionId: String
    ): ApiResponse<CardCollectionDto>
}
