/*
 * Supplies a StyledThemeResolver on each call by casting the fragment's dataSourceComponent value
 * to ClipsComponent and getting one from its storyUiFactory.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.di.ClipsComponent

internal class StorytellerProvider(private val holder: NativeAdFragment) : () -> StyledThemeResolver {
    override fun invoke(): StyledThemeResolver {
        val provider = holder.dataSourceComponent.value as ClipsComponent
        return provider.storyUiFactory.get()
    }

}
