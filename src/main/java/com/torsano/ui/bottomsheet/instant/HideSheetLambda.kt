/*
 * Builds a suspend block that saves the recorded height to the view model, animates the sheet
 * hidden, and calls onHidden only after hide returns.
 */
package com.torsano.ui.bottomsheet.instant

import androidx.compose.material3.SheetState
import com.torsano.ui.bottomsheet.BottomSheetHeight
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal inline fun HideSheetLambda(
  viewModel: InstantSheetViewModel,
  positionRef: Ref.ObjectRef<BottomSheetHeight>,
  sheetState: SheetState,
  onHidden: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
  viewModel.updatePosition(positionRef.element)
  sheetState.hide()
  onHidden()
}
