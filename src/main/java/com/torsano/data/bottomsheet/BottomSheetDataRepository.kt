/*
 * Loads a bottom sheet by id from the remote source and maps it to a BottomSheetModel, using an
 * empty url and title when the response leaves them out. A null response yields null. Any
 * Exception is logged with the id and also turned into null instead of propagating.
 */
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
    suspend fun fetchBottomSheetById(id: String): BottomSheetModel? {
        return try {
            instantSheetRemoteDataSource.getBottomSheet(id)
                ?.let { response ->
                    val url = response.url ?: ""
                    val title = response.internalTitle ?: ""
                    // A size that fromSheetSize does not map, and so returns null for, falls back
                    // to FULL height.
                    val height = BottomSheetHeight.fromSheetSize(response.size) ?: BottomSheetHeight.FULL

                    BottomSheetModel(
                        url = url,
                        id = id,
                        title = title,
                        sheetHeight = height
                    )
                }
        } catch (error: Exception) {
            loggingService.error("Error fetching bottom sheet by ID: $id", error, "Storyteller")
            null
        }
    }
}
