/*
 * Bundles two callbacks into one category handler, so the clip list can pass a single function for
 * opening a followable category.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.domain.entities.StorytellerCategory

/** Opens the followable-category panel on the given category. */
internal class OpenFollowableCategoryAction(
    private val onCategorySelected: (StorytellerCategory) -> Unit,
    private val onOpenFollowable: () -> Unit
) : (StorytellerCategory) -> Unit {
    override fun invoke(category: StorytellerCategory) {
        onCategorySelected(category)
        // The category is passed on before the panel is asked to open.
        onOpenFollowable()
    }
}
