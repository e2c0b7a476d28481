package com.torsano.ui.di

/**
 * Holds the SDK's object graph for the process. StorytellerContentProvider assigns it when the
 * process starts; StorytellerDi reads it.
 */
internal object AppGraph {
    lateinit var storytellerComponent: StorytellerComponent
}
