/*
 * Gets the fragment's scope container from the lazily provided container source, keyed by its ad
 * state and logger.
 */
package com.torsano.ui.pager

import com.torsano.data.SearchInputHolder

internal class ProvideScopeContainer(private val host: StoryFragment, ) : () -> Any {
  override fun invoke(): Any =
    host.containerProvider.value.get().containerOf(host.adState.value as SearchInputHolder, host.logger)
}
