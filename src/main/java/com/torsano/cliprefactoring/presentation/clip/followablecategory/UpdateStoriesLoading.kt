package com.torsano.cliprefactoring.presentation.clip.followablecategory

import kotlinx.coroutines.flow.update

internal class UpdateStoriesLoading(private val viewModel: FollowableCategoryViewModel) : Function1<Boolean, Unit> {
  override fun invoke(value: Boolean) {
    viewModel.stateFlow.update {
      // Replaces storiesState with only isLoading changed; clipsState stays untouched.
      it.copy(storiesState = it.storiesState.copy(isLoading = value))
    }
  }
}
