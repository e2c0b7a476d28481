/*
 * Replaces only openedReason in the view model's state and leaves every other field untouched.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.domain.entities.OpenedReason
import kotlinx.coroutines.flow.update

internal suspend fun OpenedReasonUpdater(viewModel: ClipListViewModel, openedReason: OpenedReason){
    viewModel.mutableState.update {
        it.copy(
            openedReason = openedReason
        )

    }
}
