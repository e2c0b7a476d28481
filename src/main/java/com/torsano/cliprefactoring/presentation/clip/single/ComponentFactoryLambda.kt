/*
 * Builds a ClipComponent for one clip screen by combining the app-wide parent component with the
 * clip, key, theme, settings, search input, position and extras captured at construction. The
 * scope argument is not used.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.di.ClipComponent
import com.torsano.ui.di.ComponentRememberScope
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.search.SearchInput
import dagger.internal.Preconditions

/**
 * Lambda factory for creating a [ClipComponent] instance via Dagger depending on the current
 * [clip], [key], [theme], and [settings].
 */
internal class ComponentFactoryLambda(
    private val clip: ClipModel,
    private val key: ClipKey,
    private val theme: UiTheme.Theme,
    private val settings: SettingsTheme,
    private val searchInput: SearchInput,
    private val position: Int,
    private val extras: Map<String, Any>,
) : (ComponentRememberScope) -> ClipComponent {
    override fun invoke(scope: ComponentRememberScope): ClipComponent {
        // The cast throws ClassCastException if the registered component is not a
        // StorytellerComponent.
        val parent = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).self
        // Each check throws NullPointerException on a null argument, before any component is
        // built.
        Preconditions.checkNotNull(clip)
        Preconditions.checkNotNull(key)
        Preconditions.checkNotNull(position)
        // Every call builds a new component; none is cached here.
        return ClipComponent(parent, clip, key, theme, settings, searchInput, position, extras)
    }
}
