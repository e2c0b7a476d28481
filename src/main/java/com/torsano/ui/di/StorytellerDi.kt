package com.torsano.ui.di

/**
 * Entry point to the SDK's object graph. Callers cast the result to [StorytellerComponent].
 */
internal object StorytellerDi {
    fun component(): ComponentRememberScope = AppGraph.storytellerComponent
}
