/*
 * Takes the same steps as ShowSheetActionLambda but is returned as a suspend block. The fetch
 * still runs in viewModelScope rather than the receiver scope, so cancelling the caller does not
 * cancel it.
 */
package com.torsano.ui.bottomsheet.instant

import androidx.lifecycle.viewModelScope
import com.torsano.domain.entities.OpenedReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal inline fun ShowSheetLambda(
  viewModel: InstantSheetViewModel,
  bottomSheetId: String,
  openedReason: OpenedReason,
): suspend CoroutineScope.() -> Unit = {
  viewModel.stateFlow.update { LoadingSheetState }
  viewModel.viewModelScope.launch(block = OpenSheetLambda(viewModel, bottomSheetId, openedReason))
}
