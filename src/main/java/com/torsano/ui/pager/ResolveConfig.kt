/*
 * Fetches the config from the dependencies of the fragment's data source, which is cast to
 * ClipsComponent.
 */
package com.torsano.ui.pager

import com.torsano.ui.di.ClipsComponent

internal class ResolveConfig(private val host: StoryFragment) : () -> Any {
  override fun invoke() =
    (host.dataSourceLazy.value as ClipsComponent).dependencies().config()
}
