/*
 * Creates InstantSheetViewModel from the DI component, wrapping the component's repository in a
 * new BottomSheetUseCase and passing along its analytics use cases.
 */
package com.torsano.ui.bottomsheet.instant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.domain.usecases.bottomsheet.BottomSheetUseCase
import com.torsano.ui.di.compose.instantsheet.InstantSheetComponent

/**
 * Factory for creating [InstantSheetViewModel] instances.
 *
 * @property diComponent The [InstantSheetComponent] providing dependency-injected use cases.
 */
class InstantSheetViewModelFactory(
  private val diComponent: InstantSheetComponent,
) : ViewModelProvider.Factory {
  /**
   * modelClass is never checked and the result is cast to T unchecked, so this factory only suits
   * requests for InstantSheetViewModel.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(
    modelClass: Class<T>,
  ): T = InstantSheetViewModel(
    application = diComponent.application,
    bottomSheetUseCase = BottomSheetUseCase(
      repository = diComponent.bottomSheetDataRepository.get(),
    ),
    analyticsUseCases = diComponent.analyticsUseCases.get(),
  ) as T
}
