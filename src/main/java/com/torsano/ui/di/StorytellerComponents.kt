package com.torsano.ui.di

object StorytellerComponents {
    /**
     * Callers get the component held by AppGraph (the StorytellerComponent), typed only as
     * ComponentRememberScope.
     */
    @JvmStatic
    fun getStorytellerComponent(): ComponentRememberScope {
        return AppGraph.storytellerComponent
    }
}
