/*
 * Handles an unfollow. It flips the confirmation dialog, launches the repository unfollow when the
 * category has an externalId, and notifies the delegate with false unless the source is
 * "storyteller". It then runs onDone. No limit check applies, and onDone does not wait for the
 * launched unfollow to finish.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.data.settings.SettingsRepositoryImpl
import kotlinx.coroutines.launch

internal class UnfollowClickLambda(
    private val viewModel: FollowableCategoryViewModel,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleState()
        viewModel.viewModelScope.launch {
            viewModel.category.externalId?.let {
                viewModel.unfollowUseCase.clipRepository.unfollowCategory(it, viewModel.category.type)
            }
        }
        if ((viewModel.followHandledUseCase.settingsRepository as SettingsRepositoryImpl).settings.source != "storyteller") {
            Storyteller.storytellerDelegate?.categoryFollowActionTaken(
                viewModel.category,
                false,
            )
        }
        onDone()
    }
}
