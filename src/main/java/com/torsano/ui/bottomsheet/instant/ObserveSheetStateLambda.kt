/*
 * Builds a suspend block that acts only when the view model state is SuccessState: it compares the
 * loaded model's height with the sheet's current height and, if they differ, launches a move;
 * other states do nothing.
 */
package com.torsano.ui.bottomsheet.instant

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import com.torsano.ui.bottomsheet.toSheetHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal inline fun ObserveSheetStateLambda(
  sheetState: SheetState,
  scope: CoroutineScope,
  stateFlow: State<InstantSheetState>,
): suspend CoroutineScope.() -> Unit = {
  val state = stateFlow.value
  if (state is SuccessState) {
    val position = state.model.sheetHeight
    val desiredPosition = sheetState.toSheetHeight()
    if (desiredPosition != position) scope.launch(block = ApplySheetPositionLambda(position, sheetState))
  }
}
