/*
 * Builds a dismiss callback that saves the recorded sheet height to the view model before running
 * onDismiss.
 */
package com.torsano.ui.bottomsheet.instant

import com.torsano.ui.bottomsheet.BottomSheetHeight
import kotlin.jvm.internal.Ref

internal inline fun DismissCallbackLambda(
  viewModel: InstantSheetViewModel,
  positionRef: Ref.ObjectRef<BottomSheetHeight>,
  onDismiss: () -> Unit,
): () -> Unit = {
  viewModel.updatePosition(positionRef.element)
  onDismiss()
}
