/*
 * Builds the clip's TvClipComponent from the global storyteller component, the clip id and the
 * analytics service; the remember scope passed in is not used.
 */
package com.torsano.ui.tv.utils

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.di.ComponentRememberScope
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.di.TvClipComponent
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl
import dagger.internal.Preconditions

private class ViewModelComponentFactory(val clip: ClipModel, val analytics: ClipTvAnalyticsServiceImpl) :
    (ComponentRememberScope) -> TvClipComponent {
    override fun invoke(rememberScope: ComponentRememberScope): TvClipComponent {
        val storytellerComponent =
            (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).self
        val id = clip.id
        // checkNotNull throws NullPointerException on null, so both values are checked before the
        // component is built.
        Preconditions.checkNotNull(id)
        Preconditions.checkNotNull(analytics)
        return TvClipComponent(
            storytellerComponent,
            id,
            analytics
        )

    }
}
