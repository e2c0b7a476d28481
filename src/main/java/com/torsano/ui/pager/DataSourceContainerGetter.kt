/*
 * Exposes the global Storyteller component's data source container provider as an untyped
 * no-argument function.
 */
package com.torsano.ui.pager

import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents

object DataSourceContainerGetter : () -> Any {
  override fun invoke(): Any = (StorytellerComponents.storytellerComponent as StorytellerComponent).dataSourceContainerProvider
}
