/*
 * Supplies the app component on each call by casting the global storyteller component to
 * StorytellerComponent and reading its appComponent.
 */
package com.torsano.ui.search

import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents

internal object AppComponentProvider : () -> Any {
    override fun invoke(): Any =
        (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).appComponent
}
