/*
 * The load method deletes the given category through the view model's delete use case repository,
 * keyed by external id and type, with a missing type passed as an empty string.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.domain.entities.StorytellerCategory

class ClipCategoryLoader(
    private val viewModel: ClipViewModel,
    private val category: StorytellerCategory
) {

    suspend fun load() {
        val useCase = viewModel.clipDeleteUseCase
        val externalId = category.externalId
        val type = category.type.orEmpty()
        // Categories without an external id are skipped
        if (externalId != null) {
            useCase.repository.deleteCategory(externalId, type)
        }
    }
}
