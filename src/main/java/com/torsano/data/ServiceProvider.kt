/*
 * On each call, takes the ClipsComponent from the data source's componentProvider and returns what
 * its storyViewModelFactory gives, cast to StorytellerDataSource.
 */
package com.torsano.data

import com.torsano.ui.di.ClipsComponent

internal class ServiceProvider(private val receiver: SingleStoryDataSource) : () -> StorytellerDataSource {
    override fun invoke(): StorytellerDataSource {
        val componentProvider = receiver.componentProvider
        val component = (componentProvider.value as ClipsComponent)
        return component.storyViewModelFactory.get() as StorytellerDataSource
    }
}
