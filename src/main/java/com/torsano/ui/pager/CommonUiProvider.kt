/*
 * Supplies the common UI helper on each call by reading it from the pager's scope container, which
 * must be a ClipsComponent.
 */
package com.torsano.ui.pager

import com.torsano.ui.common.CommonUiHelper
import com.torsano.ui.di.ClipsComponent

internal class CommonUiProvider(private val component: StoryPagerViewModel) :  () -> CommonUiHelper {
    override fun invoke(): CommonUiHelper {
        return (component.scopeContainer as ClipsComponent).clipPagerHandler.get() as CommonUiHelper
    }


}
