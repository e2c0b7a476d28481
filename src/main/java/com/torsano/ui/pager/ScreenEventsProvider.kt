/*
 * Singleton function object that looks up the Storyteller component on every call and returns what
 * its dismiss-manager provider yields, caching nothing.
 */
package com.torsano.ui.pager

import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.pager.screenevents.ScreenDismissManager

/**
 * Provides the [ScreenDismissManager] from the Storyteller component.
 */
object ScreenEventsProvider : () -> ScreenDismissManager? {
    override fun invoke(): ScreenDismissManager? {
        val container =
            StorytellerComponents.getComponent<StorytellerComponent>().screenDismissManagerProvider.get()
        return container
    }


}
