package com.torsano.remote.bottomsheet

import com.torsano.remote.common.ApiResponse
import com.torsano.remote.dtos.BottomSheetDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Storyteller Sheets > API Service
 */
internal interface BottomSheetApi {
    /**
     * Fetch the sheet with the given id
     */
    @GET("/api/app/sheets/{sheetId}")
    suspend fun getBottomSheet(
        @Path("sheetId") sheetId: String
    ): ApiResponse<BottomSheetDto>
}
