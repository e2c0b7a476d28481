/*
 * Builds a new clips data source on each call through the activity component's factory, which must
 * be a ClipsDataSourceComponent.
 */
package com.torsano.ui.pager

import com.torsano.ui.di.ClipsDataSourceComponent

class DataSourceProvider(
    private val activity: StoryPagerActivity
) : () -> Any? by {
    (activity.dataSourceComponent as ClipsDataSourceComponent).dataSourceFactory().create()
}
