package com.torsano.ui.di

/**
 * The SDK's object graph, once StorytellerContentProvider has built it.
 */
internal val storytellerComponent: StorytellerComponent
    get() = AppGraph.storytellerComponent
