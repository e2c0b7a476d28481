/*
 * Chooses the scope container for a pager activity based on its playback mode.
 */
package com.torsano.ui.pager

import com.torsano.data.SearchInputHolder
import com.torsano.domain.entities.PlaybackMode
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.di.storytellerGlobalScopeContainer

internal class ResolveScopeContainer(private val host: BaseStoryPagerActivity) : () -> Any {
  /**
   * SINGLE mode uses the global Storyteller container; every other mode asks the data source
   * manager for a container keyed by the pager view model and the activity's scope id.
   */
  override fun invoke(): Any = when (host.playbackModeLazy.value) {
    PlaybackMode.SINGLE -> StorytellerComponents.storytellerComponent.storytellerGlobalScopeContainer
    else -> host.datasourceManager.containerOf(
      host.storyPagerViewModel.value as SearchInputHolder,
      host.scopeId
    )
  }
}
