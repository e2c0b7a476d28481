/*
 * Resolves a StorytellerDataSource by casting the fragment's sharedFlowLauncher to ClipsComponent
 * and casting what its storyViewModelFactory yields.
 */
package com.torsano.ui.search

import com.torsano.data.StorytellerDataSource
import com.torsano.ui.di.ClipsComponent

internal class LeadsRepositoryProvider(private val fragment: SearchFragment) : () -> StorytellerDataSource {
    /**
     * Either cast throws ClassCastException if the runtime type does not match.
     */
    override fun invoke(): StorytellerDataSource =
        (fragment.sharedFlowLauncher.value as ClipsComponent).storyViewModelFactory.get() as StorytellerDataSource
}
