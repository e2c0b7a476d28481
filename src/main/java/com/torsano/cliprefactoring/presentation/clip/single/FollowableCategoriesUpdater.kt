/*
 * Stores the given limits holder as clipActionHandler in the view model's UI state. update applies
 * the copy atomically, retrying if another writer changes the state in the meantime.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class FollowableCategoriesUpdater(
    private val viewModel: ClipViewModel,
    private val followableCategoriesLimitsHolder: FollowableCategoriesLimitsHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.uiState.update { it.copy(clipActionHandler = followableCategoriesLimitsHolder) }
    }
}
