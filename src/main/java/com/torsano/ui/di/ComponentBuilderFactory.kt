package com.torsano.ui.di

import com.torsano.ui.di.datasource.ComponentBuilder
import dagger.internal.Factory

/**
 * Each get() returns a new builder of scope components over [component].
 */
class ComponentBuilderFactory(private val component: StorytellerComponent) : Factory<ComponentBuilder> {
    override fun get(): ComponentBuilder = ClipsComponentBuilder(component)
}
