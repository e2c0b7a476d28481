package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.remote.common.result.OperationResult
import kotlinx.coroutines.flow.update

/**
 * Fetches the [FollowCategoryStatusModel] and writes it into
 * [ClipTabsState.followCategoryStatusModel].
 *
 * A failed load falls back to an empty default model.
 */
internal class FollowCategoryStatusLoader(
    private val vm: ClipTabsViewModel,
) {
    suspend operator fun invoke() {
        // The error is dropped, and the default model replaces any status loaded earlier.
        val status = when (val result = vm.followCategoryStatusUseCase.repository.getFollowCategoryStatus()) {
            is OperationResult.Success -> result.value
            is OperationResult.Failure -> FollowCategoryStatusModel()
        }
        // update retries the copy until it applies, so concurrent writes to other state fields are
        // kept.
        vm.mutableState.update { it.copy(followCategoryStatusModel = status) }
    }
}
