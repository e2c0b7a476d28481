/*
 * Builds a suspend block that fetches a sheet by id from the repository and publishes the outcome
 * to the view model's state flow. A found model becomes SuccessState and is tracked as an
 * opened-sheet analytics event; a null result becomes NoSheetState.
 */
package com.torsano.ui.bottomsheet.instant

import com.torsano.data.bottomsheet.BottomSheetDataRepository
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.usecases.analytics.InteractionAnalyticsUseCases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal inline fun OpenSheetLambda(
  viewModel: InstantSheetViewModel,
  bottomSheetId: String,
  openedReason: OpenedReason,
): suspend CoroutineScope.() -> Unit = {
  val model = (viewModel.bottomSheetUseCase.repository as BottomSheetDataRepository)
    .fetchBottomSheetById(bottomSheetId = bottomSheetId)
  if (model != null) {
    // A null model.id is sent as an empty sheetId in the event below.
    viewModel.stateFlow.update { SuccessState(model) }
    (viewModel.analyticsUseCases as InteractionAnalyticsUseCases).track(
      StorytellerUserActivity(
        sheetId = model.id.orEmpty(),
        sheetVisibleTabName = model.title,
        sheetHeight = model.sheetHeight.toHeightValue(),
        extras = viewModel.extraProperties,
        eventType = StorytellerUserActivity.EventType.OPENED_SHEET,
        openedReason = openedReason.serializedValue,
      ),
    )
  } else {
    viewModel.stateFlow.update { NoSheetState }
  }
}
