/*
 * Returns the scope container for a native ad fragment. In SINGLE playback mode this is the global
 * container. Otherwise it is the container registered for the fragment's search input.
 */
package com.torsano.ui.pager.pages

import com.torsano.data.ScopeContainerRegistry
import com.torsano.domain.entities.PlaybackMode
import com.torsano.ui.di.AppGraph
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents

internal class SingleContainerProvider(private val fragment: NativeAdFragment) : Function0<Any?> {
  override fun invoke(): Any? {
    if (fragment.mode == PlaybackMode.SINGLE) {
      // The global container is read through the component
      StorytellerComponents.getStorytellerComponent()
      return AppGraph.storytellerGlobalScopeContainer
    }
    // The component is cast to StorytellerComponent, and on every call a registry is fetched from
    // its provider.
    val scopeContainerRegistry: ScopeContainerRegistry =
        (StorytellerComponents.getStorytellerComponent() as StorytellerComponent)
            .scopeContainerRegistryProvider.get()
    // The result is whatever existingContainerOf returns, which the nullable return type lets be
    // null.
    return scopeContainerRegistry.existingContainerOf(fragment.searchInput)
  }
}
