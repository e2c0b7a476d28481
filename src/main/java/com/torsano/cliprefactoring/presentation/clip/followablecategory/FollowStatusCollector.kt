package com.torsano.cliprefactoring.presentation.clip.followablecategory

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Stores each emitted follow status of the category in the view model's state. */
internal class FollowStatusCollector(private val viewModel: FollowableCategoryViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.stateFlow.update { it.copy(isFollowed = value) }
    }
}
