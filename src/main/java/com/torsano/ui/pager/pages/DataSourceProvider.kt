/*
 * Invoking it reads the host's dataSourceComponent, casts it to ClipsComponent (throwing if it is
 * another type) and returns storyViewModelFactory.get().
 */
package com.torsano.ui.pager.pages

import com.torsano.data.StorytellerDataSource
import com.torsano.ui.di.ClipsComponent

class DataSourceProvider(val host: NativeAdFragment) : () -> StorytellerDataSource {
    override fun invoke(): StorytellerDataSource {
        return (host.dataSourceComponent.value as ClipsComponent).storyViewModelFactory.get()
    }
}
