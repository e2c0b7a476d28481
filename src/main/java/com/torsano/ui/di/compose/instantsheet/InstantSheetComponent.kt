package com.torsano.ui.di.compose.instantsheet

import android.app.Application
import com.torsano.domain.bottomsheet.BottomSheetPort
import com.torsano.domain.usecases.analytics.SheetAnalyticsTracker
import javax.inject.Provider

/**
 * What an instant sheet's view model is built from.
 */
interface InstantSheetComponent {
    val application: Application
    val bottomSheetDataRepository: Provider<BottomSheetPort>
    val analyticsUseCases: Provider<SheetAnalyticsTracker>
}
