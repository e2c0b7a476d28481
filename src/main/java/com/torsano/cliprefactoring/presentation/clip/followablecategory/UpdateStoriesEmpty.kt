package com.torsano.cliprefactoring.presentation.clip.followablecategory

import kotlinx.coroutines.flow.update

internal class UpdateStoriesEmpty(private val viewModel: FollowableCategoryViewModel) : Function1<Boolean, Unit> {
  override fun invoke(value: Boolean) {
    viewModel.stateFlow.update {
      // Only isEmpty changes; update may retry this copy under contention.
      it.copy(storiesState = it.storiesState.copy(isEmpty = value))
    }
  }
}
