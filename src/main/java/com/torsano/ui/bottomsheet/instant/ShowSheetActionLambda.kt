/*
 * Builds a plain callback that sets the state to loading at once, then starts the fetch in
 * viewModelScope so it outlives the calling composition.
 */
package com.torsano.ui.bottomsheet.instant

import androidx.lifecycle.viewModelScope
import com.torsano.domain.entities.OpenedReason
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal inline fun ShowSheetActionLambda(
  viewModel: InstantSheetViewModel,
  bottomSheetId: String,
  openedReason: OpenedReason,
): () -> Unit = {
  viewModel.stateFlow.update { LoadingSheetState }
  viewModel.viewModelScope.launch(block = OpenSheetLambda(viewModel, bottomSheetId, openedReason))
}
