/*
 * Sets only the clips loading flag in the view model's state flow, keeping the stories state and
 * all other clips fields as read.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import kotlinx.coroutines.flow.update

internal class UpdateClipsLoading(private val viewModel: FollowableCategoryViewModel) : Function1<Boolean, Unit> {
  override fun invoke(value: Boolean) {
    viewModel.stateFlow.update {
      it.copy(clipsState = it.clipsState.copy(isLoading = value))
    }
  }
}
