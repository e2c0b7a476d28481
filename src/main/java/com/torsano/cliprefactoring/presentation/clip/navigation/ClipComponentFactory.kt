/*
 * Builds a ClipComponent from the self of the global StorytellerComponent; the cast throws if the
 * registered component is not a StorytellerComponent.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import com.torsano.ui.di.ClipComponent
import com.torsano.ui.di.ComponentRememberScope
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents

object ClipComponentFactory : (ComponentRememberScope) -> ClipComponent {
    override fun invoke(componentRememberScope: ComponentRememberScope): ClipComponent {
        val appComponent = StorytellerComponents.getStorytellerComponent() as StorytellerComponent
        return ClipComponent(appComponent.self)
    }
}
