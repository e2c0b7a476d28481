/*
 * Obtains the StyledThemeResolver from the fragment's data source, which must also be a
 * ClipsComponent or the cast throws.
 */
package com.torsano.ui.pager

import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.di.ClipsComponent

internal class StorytellerUiProvider(private val fragment: StoryFragment) : () -> StyledThemeResolver {
    override fun invoke(): StyledThemeResolver =
        (fragment.dataSourceLazy.value as ClipsComponent).storyUiFactory.get()
}
