package com.torsano.ui.di

import com.torsano.data.SearchInputHolder
import com.torsano.ui.di.datasource.ComponentBuilder

/**
 * Holds what a ClipsComponent is built from: the SDK component it depends on and the key of the
 * scope being built.
 */
class ClipsComponentBuilder(val dependencies: StorytellerComponent) : ComponentBuilder {
    lateinit var dataSourceId: SearchInputHolder
}
