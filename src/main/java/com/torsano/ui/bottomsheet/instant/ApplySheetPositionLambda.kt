/*
 * Builds a suspend block that moves a Material 3 sheet to the requested height: HALF partially
 * expands the sheet and FULL fully expands it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.torsano.ui.bottomsheet.instant

import androidx.compose.material3.SheetState
import com.torsano.ui.bottomsheet.BottomSheetHeight
import kotlinx.coroutines.CoroutineScope

internal inline fun ApplySheetPositionLambda(
  position: BottomSheetHeight,
  sheetState: SheetState,
): suspend CoroutineScope.() -> Unit = {
  when (position) {
    BottomSheetHeight.HALF -> sheetState.partialExpand()
    BottomSheetHeight.FULL -> sheetState.expand()
  }
}
