package com.torsano.cliprefactoring.presentation.clip.followablecategory

import kotlinx.coroutines.flow.update

internal class UpdateClipsEmpty(private val viewModel: FollowableCategoryViewModel) : Function1<Boolean, Unit> {
  override fun invoke(value: Boolean) {
    viewModel.stateFlow.update {
      // Only isEmpty changes; the rest of clipsState is kept as read.
      it.copy(clipsState = it.clipsState.copy(isEmpty = value))
    }
  }
}
