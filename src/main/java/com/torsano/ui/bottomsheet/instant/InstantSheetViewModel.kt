package com.torsano.ui.bottomsheet.instant

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.data.bottomsheet.BottomSheetDataRepository
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.usecases.analytics.SheetAnalyticsTracker
import com.torsano.domain.usecases.bottomsheet.BottomSheetUseCase
import com.torsano.ui.bottomsheet.BottomSheetHeight
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads one instant sheet by id and reports its opening and dismissal.
 */
internal class InstantSheetViewModel(
    application: Application,
    val bottomSheetUseCase: BottomSheetUseCase,
    val analyticsUseCases: SheetAnalyticsTracker,
) : AndroidViewModel(application) {
    private val stateFlow = MutableStateFlow<InstantSheetState>(LoadingState)
    val uiState: StateFlow<InstantSheetState> = stateFlow.asStateFlow()

    /**
     * Shows the spinner, then the sheet once fetched; a sheet that cannot be had gives
     * [NoSheetState]. The opened event is tracked only for a sheet that was found.
     */
    fun load(sheetId: String, openedReason: OpenedReason) {
        stateFlow.value = LoadingState
        viewModelScope.launch {
            // The repository is always the BottomSheetDataRepository the component provides.
            val model = (bottomSheetUseCase.repository as BottomSheetDataRepository)
                .fetchBottomSheetById(sheetId)
            if (model != null) {
                stateFlow.value = SuccessState(model)
                analyticsUseCases.trackOpenedSheet(model, openedReason)
            } else {
                stateFlow.value = NoSheetState
            }
        }
    }

    /** Hides the sheet. */
    fun hide(sheetId: String, openedReason: OpenedReason) {
        stateFlow.value = NoSheetState
    }

    /**
     * Reports the dismissal of a loaded sheet with the height it was last shown at.
     */
    fun onDismissed(height: BottomSheetHeight) {
        val model = (stateFlow.value as? SuccessState)?.model ?: return
        analyticsUseCases.trackDismissedSheet(model, height)
    }
}
