/*
 * Supplies a function that gets the ScreenDismissManager from the global Storyteller component
 * through its provider on each call. The cast fails if that component is not a
 * StorytellerComponent.
 */
package com.torsano.cliprefactoring.presentation.clip

import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.pager.screenevents.ScreenDismissManager

internal object ScreenEventsProvider {
    val instance: () -> ScreenDismissManager = {
        (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).screenDismissManagerProvider.get()
    }
}
