/*
 * Builds a CategoryComponent from the stored category and theme, plus the inner component held by
 * the global storyteller component, each time it is invoked.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.di.CategoryComponent
import com.torsano.ui.di.ComponentRememberScope
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponentImpl
import com.torsano.ui.di.StorytellerComponents
import dagger.internal.Preconditions

class CategoryComponentFactory(private val category: StorytellerCategory, private val theme: UiTheme.Theme) : Function1<ComponentRememberScope<StorytellerComponent>, CategoryComponent> {
  override fun invoke(scope: ComponentRememberScope<StorytellerComponent>): CategoryComponent {
    // The global component must be a StorytellerComponentImpl. Any other type makes this cast
    // throw ClassCastException before anything is built.
    val storytellerComponent = (StorytellerComponents.storytellerComponent as StorytellerComponentImpl).storytellerComponentImpl
    Preconditions.checkNotNull(category)
    return CategoryComponent(storytellerComponent, category, theme)
  }
}
