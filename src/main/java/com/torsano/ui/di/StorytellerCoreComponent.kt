package com.torsano.ui.di

import android.content.Context
import com.torsano.data.platform.LoggingService
import com.torsano.device.init.StorytellerInitializer
import com.torsano.domain.ads.ports.AdModulesHolder
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * The SDK's object graph, built by hand from the given factories. Objects behind a DoubleCheck
 * provider are created on the first get() and reused after that. Each provider is declared after
 * every provider it takes.
 */
class StorytellerComponent(
    appModule: AppModule,
    context: Context,
) {
    val appContext: Context = context.applicationContext ?: context
    val contextFactory = InstanceFactory.create(appContext)

    internal val loggingServiceProvider: Provider<LoggingService> = DoubleCheck.provider(Provider { LoggingService() })
    val mainCoroutineScopeProvider: Provider<CoroutineScope> =
        DoubleCheck.provider(Provider { appModule.mainCoroutineScope() })
    val mainImmediateCoroutineScopeProvider: Provider<CoroutineScope> =
        DoubleCheck.provider(Provider { appModule.mainImmediateCoroutineScope() })
    val ioCoroutineScopeProvider: Provider<CoroutineScope> =
        DoubleCheck.provider(Provider { appModule.ioCoroutineScope() })
    internal val storytellerInitializerProvider: Provider<StorytellerInitializer> = DoubleCheck.provider(
        Provider { StorytellerInitializer(appModule.processLifecycleOwner(), loggingServiceProvider.get()) }
    )
    internal val adModulesHolderProvider: Provider<AdModulesHolder> = DoubleCheck.provider(Provider { AdModulesHolder() })
}
