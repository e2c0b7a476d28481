/*
 * Builds the followable category screen's graph from the SDK component, typed as the holder
 * interface so call sites need not know the concrete CategoryComponent.
 */
package com.torsano.ui.di.compose.clips

import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.di.CategoryComponent
import com.torsano.ui.di.StorytellerComponent

/** The graph of one followable category screen (CategoryComponent), remembered by rememberComponent. */
interface ClipsComponentHolder

internal typealias ClipFollowableCategoryComponent = ClipsComponentHolder

/**
 * The receiver becomes the parent graph, and a null theme is passed on unchanged to
 * CategoryComponent.
 */
@Suppress("FunctionName")
internal fun StorytellerComponent.ClipFollowableCategoryComponent(
    category: StorytellerCategory,
    theme: UiTheme.Theme?,
): ClipFollowableCategoryComponent = CategoryComponent(this, category, theme)
