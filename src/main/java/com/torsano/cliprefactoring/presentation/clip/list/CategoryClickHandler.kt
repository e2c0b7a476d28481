/*
 * Adapts a two-argument category callback into the one-argument form by always passing the bound
 * clip's id as the second argument.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipModel

internal class CategoryClickHandler(
    private val onCategoryClick: (categoryId: String, clipId: String) -> Unit,
    private val clip: ClipModel,
) : (String) -> Unit {
    override fun invoke(categoryId: String) {
        onCategoryClick(categoryId, clip.id)
    }
}
