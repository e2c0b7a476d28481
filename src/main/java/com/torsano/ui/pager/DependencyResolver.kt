/*
 * Supplies a UiThemeDefinition on demand, built from the view model's scope container each time it
 * is invoked.
 */
package com.torsano.ui.pager

import com.torsano.ui.di.ClipsComponent

internal class DependencyResolver(private val viewModel: StoryPagerViewModel) : () -> UiThemeDefinition {
    override fun invoke(): UiThemeDefinition {
        // The cast fails at runtime when scopeContainer is not a ClipsComponent.
        return (viewModel.scopeContainer as ClipsComponent).createThemeSettings().create()
    }
}
