/*
 * Builds a suspend block that reconciles the sheet with the loaded model: it may expand the sheet,
 * copies the sheet's current value into visibility, and records the visible height in positionRef.
 */
package com.torsano.ui.bottomsheet.instant

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torsano.ui.bottomsheet.BottomSheetHeight
import com.torsano.ui.bottomsheet.toSheetHeight
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal inline fun SyncSheetStateLambda(
  visibility: MutableState<SheetValue>,
  sheetState: SheetState,
  positionRef: Ref.ObjectRef<BottomSheetHeight>,
  stateFlow: State<InstantSheetState>,
): suspend CoroutineScope.() -> Unit = sync@{
  val desiredPosition = (stateFlow.value as? SuccessState)?.model?.sheetHeight ?: BottomSheetHeight.HALF
  if (desiredPosition == BottomSheetHeight.FULL && visibility.value == SheetValue.Expanded) sheetState.expand()
  visibility.value = sheetState.currentValue
  // Returning here keeps the last visible height in positionRef, which the dismiss and hide
  // callbacks later save.
  if (sheetState.currentValue == SheetValue.Hidden) return@sync
  positionRef.element = sheetState.toSheetHeight() ?: BottomSheetHeight.HALF
}
