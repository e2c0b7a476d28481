/*
 * Builds the TV clip component for one feed on top of the shared singleton component; it is shaped
 * as a function of the remember scope but never reads that scope.
 */
package com.torsano.ui.tv

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.ui.di.ClipTvComponent
import com.torsano.ui.di.ComponentRememberScope
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import dagger.internal.Preconditions

class ComponentFactory(
    private val feedId: String,
    private val feedTitle: String,
    private val clipKey: ClipKey,
) : (ComponentRememberScope) -> ClipTvComponent {
    override fun invoke(scope: ComponentRememberScope): ClipTvComponent {
        // The cast throws unless the stored component is a StorytellerComponent.
        val singletonComponent = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).singletonComponent

        // Dagger's checks throw NullPointerException on null before the component is built.
        Preconditions.checkNotNull(feedId)
        Preconditions.checkNotNull(clipKey)
        return ClipTvComponent(singletonComponent, feedId, feedTitle, clipKey)
    }
}
