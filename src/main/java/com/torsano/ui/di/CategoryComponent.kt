package com.torsano.ui.di

import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.di.compose.clips.ClipsComponentHolder

/** What FollowableCategoryViewModelFactory builds the followable category view model from. */
class CategoryComponent(
    val dependencies: StorytellerComponent,
    val category: StorytellerCategory,
    val theme: UiTheme.Theme?,
) : ClipsComponentHolder
