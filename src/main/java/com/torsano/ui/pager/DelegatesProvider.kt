/*
 * Fetches an ElapsedTimeHolder from the shared storyteller component's provider on each call; the
 * cast throws ClassCastException if that component is not a StorytellerComponent.
 */
package com.torsano.ui.pager

import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.pager.delegates.ElapsedTimeHolder

internal object DelegatesProvider : () -> ElapsedTimeHolder {
    override fun invoke(): ElapsedTimeHolder = (StorytellerComponents
        .getStorytellerComponent() as StorytellerComponent)
        .elapsedTimeHolderProvider
        .get()
}
