/*
 * Fetches the story UI factory from the owner's data source component on each call; the cast
 * throws if that component is not a ClipsComponent.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.di.ClipsComponent

internal class DataSourceProvider2(
    private val owner: ImagePageFragment2
) : () -> StyledThemeResolver {
    override fun invoke(): StyledThemeResolver =
        (owner.dataSourceComponent.value as ClipsComponent).storyUiFactory.get()
}
