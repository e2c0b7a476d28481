package com.torsano.ui.di

import com.torsano.ui.di.datasource.DataSourceComponent

/**
 * Holds the SDK's object graph for the process. StorytellerContentProvider assigns it when the
 * process starts; StorytellerDi reads it.
 */
internal object AppGraph {
    lateinit var storytellerComponent: StorytellerComponent

    /**
     * The scope of the players opened outside any list, held for the whole process.
     */
    lateinit var dataSourceComponent: DataSourceComponent
}
