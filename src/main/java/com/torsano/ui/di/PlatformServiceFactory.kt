/*
 * Assembles the scope manager service. On each get it takes a logger, a component builder and a
 * coroutine scope from their providers and passes them, in that order, to a new ScopeManager,
 * returned as ScopeManagerService after Dagger's null check.
 */
package com.torsano.ui.di

import com.torsano.data.ScopeManager
import com.torsano.data.ScopeManagerService
import com.torsano.data.platform.LogcatLogger
import com.torsano.ui.di.datasource.ComponentBuilder

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope

internal class PlatformServiceFactory(
  uiModule: AppModule,
  public val loggingService: Provider<LogcatLogger>,
  public val componentBuilder: ComponentBuilderFactory,
  public val mainScope: dagger.internal.Provider<CoroutineScope>,
) : Factory<ScopeManagerService> {
  public override fun `get`(): ScopeManagerService {
    val logger = loggingService.`get`()
    val builder: ComponentBuilder = componentBuilder.`get`()
    val scope = mainScope.`get`()
    return Preconditions.checkNotNullFromProvides<ScopeManagerService>(ScopeManager(logger, builder, scope))
  }
}
