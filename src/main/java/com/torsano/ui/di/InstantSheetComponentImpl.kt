/*
 * Builds the objects of one instant sheet on top of the SDK's component. Each instance wraps its
 * sheet API, repository and analytics tracker in its own DoubleCheck providers. Two sheet
 * components therefore get separate instances, while one sheet component reuses the same ones. The
 * Retrofit client and the logger come from the parent and are shared.
 */
package com.torsano.ui.di

import android.app.Application
import com.torsano.data.bottomsheet.BottomSheetDataRepository
import com.torsano.data.bottomsheet.ports.InstantSheetRemoteDataSource
import com.torsano.domain.bottomsheet.BottomSheetPort
import com.torsano.domain.usecases.analytics.SheetAnalyticsTracker
import com.torsano.domain.usecases.analytics.UserActivityTracker
import com.torsano.remote.bottomsheet.BottomSheetApi
import com.torsano.ui.di.compose.instantsheet.InstantSheetComponent
import com.torsano.ui.di.modules.BottomSheetApiFactory
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The objects of one instant sheet, built over the SDK's component: the sheet API on its Retrofit,
 * the repository and the analytics with the sheet's analytics context.
 */
internal class InstantSheetComponentImpl(
    parent: StorytellerComponent,
    analyticsContext: Map<String, Any>?,
) : InstantSheetComponent {
    /**
     * The cast throws ClassCastException if the parent's appContext is not an Application.
     */
    override val application: Application = parent.appContext as Application

    /**
     * Created from the parent's shared Retrofit on the first get().
     */
    private val bottomSheetApiProvider = DoubleCheck.provider<BottomSheetApi>(BottomSheetApiFactory(parent.retrofitProvider))

    override val bottomSheetDataRepository: Provider<BottomSheetPort> = DoubleCheck.provider(
        Provider<BottomSheetPort> {
            // Built once per sheet component.
            BottomSheetDataRepository(
                InstantSheetRemoteDataSource(bottomSheetApiProvider.get()),
                parent.loggingServiceProvider.get(),
            )
        }
    )

    /**
     * The tracker keeps the sheet's analytics context, which may be null.
     */
    override val analyticsUseCases: Provider<SheetAnalyticsTracker> = DoubleCheck.provider(
        Provider { SheetAnalyticsTracker(UserActivityTracker(), analyticsContext) }
    )
}
