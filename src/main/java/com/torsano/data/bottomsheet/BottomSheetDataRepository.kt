package com.torsano.data.bottomsheet

import com.torsano.data.bottomsheet.ports.InstantSheetRemoteDataSource
import com.torsano.data.platform.LoggingService
import com.torsano.domain.bottomsheet.BottomSheetPort
import com.torsano.domain.bottomsheet.entities.BottomSheetModel
import com.torsano.ui.bottomsheet.BottomSheetHeight

internal class BottomSheetDataRepository(
  private val instantSheetRemoteDataSource: InstantSheetRemoteDataSource,
  private val loggingService: LoggingService
) : BottomSheetPort {
    override suspend fun fetchBottomSheetById(id: String): BottomSheetModel? {
        return try {
            instantSheetRemoteDataSource.getBottomSheet(id)
                ?.let { response ->
                    val url = response.url ?: ""
                    val title = response.title ?: ""
                    // A missing or unrecognised height value falls back to FULL.
                    val height = BottomSheetHeight.fromValue(response.height) ?: BottomSheetHeight.FULL

                    BottomSheetModel(
                        title = title,
                        backendUri = id,
                        heading = url,
                        initialDetent = height
                    )
                }
        } catch (error: Exception) {
            loggingService.error("Error fetching bottom sheet by ID: $id", error, "Storyteller")
            null
        }
    }
}
