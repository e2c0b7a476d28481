/*
 * Captures a category, its display inputs and the follow, unfollow, category-change and dismiss
 * callbacks, so they can be rendered later by one call. invoke is @Composable, so it must run
 * inside composition. It forwards every captured value unchanged to
 * ClipFollowableCategoryDirection.showCategory and holds no state beyond its fixed constructor
 * values.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.presentation.clip.tabs.ScopeLayoutLaunchLambda
import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.util.followablelayout.FollowableLayoutController

internal class FollowableCategoryContentLambda(
    private val category: StorytellerCategory,
    private val modifier: Modifier,
    private val limitsHolder: FollowableCategoriesLimitsHolder,
    private val theme: UiTheme.Theme,
    private val layoutState: FollowableLayoutController,
    private val extraMap: Map<*, *>,
    private val tabHolder: ScopeLayoutLaunchLambda,
    private val onFollow: () -> Unit,
    private val onUnfollow: () -> Unit,
    private val onCategoryChange: (StorytellerCategory) -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Every call reuses the same captured values, so a changed category, theme or callback
        // needs a new instance.
        ClipFollowableCategoryDirection.showCategory(
            category = category,
            modifier = modifier,
            limitsHolder = limitsHolder,
            theme = theme,
            layoutState = layoutState,
            extraMap = extraMap,
            tabHolder = tabHolder,
            onFollow = onFollow,
            onUnfollow = onUnfollow,
            onCategoryChange = onCategoryChange,
            onDismiss = onDismiss,
        )
    }
}
