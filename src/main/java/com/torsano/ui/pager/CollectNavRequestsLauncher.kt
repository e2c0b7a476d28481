/*
 * Subscribes to the data source's navigation requests and hands each one to HandleNavRequests for
 * the activity, for as long as the given scope is active.
 */
package com.torsano.ui.pager

import com.torsano.data.StorytellerDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class CollectNavRequestsLauncher(
  private val scope: CoroutineScope,
  private val activity: StoryPagerActivity,
) {
  /**
   * launchIn returns at once; collection runs in scope, and a new HandleNavRequests is built for
   * every request.
   */
  internal operator fun invoke() {
      (activity.dataSourceLazy.value as StorytellerDataSource).storiesNavigator.navRequests
          .onEach { nav -> HandleNavRequests(activity).invoke(nav) }
          .launchIn(scope)
  }
}
