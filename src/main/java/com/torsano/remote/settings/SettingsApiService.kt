package com.torsano.remote.settings

import com.torsano.remote.common.ApiResponse
import com.torsano.remote.dtos.SettingsDto
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Storyteller Settings > API Service
 */
interface SettingsApiService {
    /**
     * Fetch default settings
     */
    @GET("/api/app/settings/settings/default")
    suspend fun fetchDefaultSettings(
        @Query("userId") userId: String
    ): ApiResponse<SettingsDto?>
}
