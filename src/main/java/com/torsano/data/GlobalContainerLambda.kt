/*
 * Returns the global scope container after calling getStorytellerComponent, whose result is
 * dropped, so only its effects happen before the read.
 */
package com.torsano.data

import com.torsano.ui.di.AppGraph
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.di.datasource.DataSourceComponent

object GlobalContainerLambda : () -> DataSourceComponent {
    override fun invoke(): DataSourceComponent {
        StorytellerComponents.getStorytellerComponent()
        return AppGraph.storytellerGlobalScopeContainer
    }
}
