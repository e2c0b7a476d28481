package com.torsano.data.bottomsheet.ports

import com.torsano.remote.bottomsheet.BottomSheetApi
import com.torsano.remote.common.ApiResponseMapper
import com.torsano.remote.dtos.BottomSheetDto

/**
 * Loads instant sheets from the API.
 */
internal class InstantSheetRemoteDataSource(
    private val bottomSheetApi: BottomSheetApi,
) {
    /**
     * The sheet with this id; null when the API has no such sheet (HTTP 404). Any other failure is
     * thrown as a StorytellerError.
     */
    suspend fun getBottomSheet(id: String): BottomSheetDto? =
        ApiResponseMapper.mapResponse(bottomSheetApi.getBottomSheet(id), null)
}
